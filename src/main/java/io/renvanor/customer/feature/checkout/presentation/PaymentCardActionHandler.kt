/*
 * Passes every payment card action unchanged to the view model's onAction, as a plain callback.
 */
package io.renvanor.customer.feature.checkout.presentation

import io.renvanor.customer.feature.checkout.presentation.PaymentCardViewModel.PaymentCardAction

class PaymentCardActionHandler(
    private val viewModel: PaymentCardViewModel
) : (PaymentCardAction) -> Unit {
    override fun invoke(action: PaymentCardAction) {
        viewModel.onAction(action)
    }
}
