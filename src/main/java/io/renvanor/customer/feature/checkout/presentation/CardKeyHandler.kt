/*
 * A function object that forwards each key it receives to CheckoutViewModel as a
 * PaymentMethodSelected event.
 */
package io.renvanor.customer.feature.checkout.presentation

private class CardKeyHandler(
    private val viewModel: CheckoutViewModel
) : (String) -> Unit {
    override fun invoke(key: String) {
        viewModel.dispatch(CheckoutEvent.PaymentMethodSelected(key))
    }
}
