/*
 * Wraps each selected BankViewState in CheckoutEvent.SelectBank and hands it to the view model's
 * onEvent.
 */
package io.renvanor.customer.feature.checkout.presentation

internal class ItemSelectedHandler(private val viewModel: CheckoutViewModel) : (BankViewState) -> Unit {
    override fun invoke(item: BankViewState) {
        this.viewModel.onEvent(CheckoutEvent.SelectBank(item))
    }
}
