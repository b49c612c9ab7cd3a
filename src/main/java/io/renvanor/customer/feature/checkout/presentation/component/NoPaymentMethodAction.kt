/*
 * Adapts processAction into a no-argument click handler that sends CheckoutEvent.ClearDeliveryNote
 * on every invocation.
 */
package io.renvanor.customer.feature.checkout.presentation.component

import io.renvanor.customer.feature.checkout.presentation.CheckoutEvent

class NoPaymentMethodAction(
    private val processAction: (CheckoutEvent) -> Unit
) : () -> Unit {
    override fun invoke() {
        processAction(CheckoutEvent.ClearDeliveryNote)
    }
}
