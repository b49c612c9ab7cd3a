/*
 * Wraps a cart screen callback as a no-argument function that sends it
 * CartScreenAction.OpenCartItem each time it is called.
 */
package io.renvanor.customer.feature.checkout.presentation

import io.renvanor.customer.feature.purchasing.cart.presentation.model.CartScreenAction

class OpenCartItemAction(
    private val callback: (CartScreenAction) -> Unit
) : () -> Unit{

    override fun invoke() {
        callback.invoke(CartScreenAction.OpenCartItem)
    }
}
