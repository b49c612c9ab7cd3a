/*
 * Callback that forwards a card form input to the payment card view model as a CardSelected
 * action.
 */
package io.renvanor.customer.feature.checkout.presentation

import io.renvanor.customer.feature.purchasing.addcard.presentation.model.AddCardFormInput

class PaymentCardSelectedHandler(private val viewModel: PaymentCardViewModel) : (AddCardFormInput) -> Unit {
    override operator fun invoke(value: AddCardFormInput) {
        viewModel.onAction(PaymentCardViewModel.PaymentCardAction.CardSelected(value))

    }
}
