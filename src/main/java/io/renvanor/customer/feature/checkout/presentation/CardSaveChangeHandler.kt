/*
 * A function object that passes each save-card toggle value to PaymentCardViewModel as a
 * CardSaveChanged action.
 */
package io.renvanor.customer.feature.checkout.presentation

private class CardSaveChangeHandler(
    private val viewModel: PaymentCardViewModel
) : (Boolean) -> Unit {
    override fun invoke(saveCard: Boolean) {
        viewModel.dispatch(PaymentCardViewModel.PaymentCardAction.CardSaveChanged(saveCard))
    }
}
