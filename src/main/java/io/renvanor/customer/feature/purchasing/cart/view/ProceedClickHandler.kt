package io.renvanor.customer.feature.purchasing.cart.view

import io.renvanor.customer.feature.purchasing.cart.presentation.model.CartAction

/**
 * A no-argument click callback that always sends Restart, just like CheckoutClickHandler.
 */
class ProceedClickHandler(private val onAction: (CartAction) -> Unit) :
    () -> Unit {
    override fun invoke() {
        onAction(CartAction.Restart)
    }
}
