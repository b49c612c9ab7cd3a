/*
 * Invoking it sends ClearDeliveryNote to the supplied checkout event handler.
 */
package io.renvanor.customer.feature.checkout.presentation

internal class ClickActionInvoker(private val onAction: (CheckoutEvent) -> Unit) : () -> Unit {
    override fun invoke() {
        onAction(CheckoutEvent.ClearDeliveryNote)
    }
}
