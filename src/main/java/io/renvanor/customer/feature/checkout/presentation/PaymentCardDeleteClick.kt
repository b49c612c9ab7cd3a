/*
 * No-argument click callback that only dispatches DeleteClicked to the view model.
 */
package io.renvanor.customer.feature.checkout.presentation

private class PaymentCardDeleteClick(private val viewModel: PaymentCardViewModel) : Function0<Unit> {

    override fun invoke() {
        viewModel.dispatch(PaymentCardViewModel.PaymentCardAction.DeleteClicked)
    }
}
