/*
 * Adapts processAction into a no-argument click handler that sends CheckoutEvent.ApplyClicked each
 * time the place-order button is tapped.
 */
package io.renvanor.customer.feature.checkout.presentation.component

import io.renvanor.customer.feature.checkout.presentation.CheckoutEvent

class PaymentMethodAction(
    private val processAction: (CheckoutEvent) -> Unit
) : () -> Unit {
    override fun invoke() {
        processAction(CheckoutEvent.ApplyClicked)
    }
}
