/*
 * Turns a dismiss click into the same ContinueClicked event a continue click sends.
 */
package io.renvanor.customer.feature.checkout.presentation

class DismissClickAction(
    private val onEvent: (CheckoutEvent) -> Unit
) : () -> Unit {
    override fun invoke() {
        onEvent(CheckoutEvent.ContinueClicked)
    }
}
