package io.renvanor.customer.common.payments.domain

import io.renvanor.customer.feature.checkout.domain.CheckoutError

/**
 * Outcome of a payment attempt: order placed, redirect needed, or failure.
 */
sealed class PaymentResult {
    data class OrderCreated(val orderId: String,
        val isFirstOrder: Boolean? = false) : PaymentResult()
    data class RedirectRequired(val redirect: PaymentWithRedirect) : PaymentResult()
    data class PaymentFailed(val exception: CheckoutError) : PaymentResult()
}

/** The checkout view model's name for the redirect the payment needs. */
val PaymentResult.RedirectRequired.response: PaymentWithRedirect get() = redirect
