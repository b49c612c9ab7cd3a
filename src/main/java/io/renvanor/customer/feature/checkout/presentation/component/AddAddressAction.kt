/*
 * Adapts an event callback into a no-argument click handler, so one remembered instance can go
 * straight to a button's onClick.
 */
package io.renvanor.customer.feature.checkout.presentation.component

import io.renvanor.customer.feature.checkout.presentation.CheckoutEvent

/**
 * Each click forwards CheckoutEvent.AddAddressClicked to processAction.
 */
class AddAddressAction(
    private val processAction: (CheckoutEvent) -> Unit
) : () -> Unit {
    override fun invoke() {
        processAction(CheckoutEvent.AddAddressClicked)
    }
}
