package io.renvanor.customer.feature.purchasing.cart.view

import io.renvanor.customer.feature.purchasing.cart.presentation.model.CartScreenAction

/**
 * A no-argument click callback that always sends CheckoutClicked, just like CheckoutClickHandler.
 */
class ProceedClickHandler(private val onAction: (CartScreenAction) -> Unit) :
    () -> Unit {
    override fun invoke() {
        onAction(CartScreenAction.CheckoutClicked)
    }
}
