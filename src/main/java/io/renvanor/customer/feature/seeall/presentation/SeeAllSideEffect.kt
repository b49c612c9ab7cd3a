package io.renvanor.customer.feature.seeall.presentation

/**
 * Effects with no payload, each a single shared object.
 */
sealed class SeeAllSideEffect {
    object NavigateBack : SeeAllSideEffect()
    object ShowError : SeeAllSideEffect()
    // The grid's fee and payment-method links, which the screen navigates on.
    object NavigateToDeliveryFees : SeeAllSideEffect()
    object NavigateToPaymentMethods : SeeAllSideEffect()
}
