package io.renvanor.customer.feature.checkout.presentation

/**
 * One-off effects of the payment card screen besides the 3-D Secure redirects.
 */
sealed class PaymentCardUiEvents : PaymentCardViewModel.PaymentCardEffect {
    /** The card was added or deleted: leave the screen. */
    class NavigateBack : PaymentCardUiEvents()
}
