package io.renvanor.customer.feature.checkout.domain.model

/**
 * Why the checkout's store could not be had (FetchCheckoutStoreAndCheckStatusUseCase).
 */
sealed class CheckoutStoreError {
    object CustomerMissing : CheckoutStoreError()
    object CustomerNotEligible : CheckoutStoreError()
    object NetworkError : CheckoutStoreError()
    object ServerError : CheckoutStoreError()
}
