package io.renvanor.customer.feature.checkout.presentation

/**
 * Runs after the Google Pay controller is dismissed. It logs a debug line tagged "payment" and
 * then re-enables the place-order button.
 */
internal class GooglePayDismissedEffect(
    private val viewModel: CheckoutViewModel
) {

    suspend operator fun invoke() {
        viewModel.logger.debug("Google Pay controller dismissed", "payment")
        viewModel.enablePlaceOrderButton()
    }
}
