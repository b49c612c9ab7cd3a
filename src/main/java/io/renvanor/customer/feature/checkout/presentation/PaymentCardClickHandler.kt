/*
 * Invoking it reports a CardClicked action to the payment card view model.
 */
package io.renvanor.customer.feature.checkout.presentation

internal class PaymentCardClickHandler(private val viewModel: PaymentCardViewModel) : () -> Unit {
    override fun invoke() {
        viewModel.onAction(PaymentCardViewModel.Action.CardClicked)
    }
}
