package io.renvanor.customer.feature.purchasing.cart.view

import io.renvanor.customer.feature.purchasing.cart.presentation.model.CartScreenAction

/**
 * Wraps the callback in an object that can be remembered and passed as a no-argument click
 * handler.
 */
class ProcessActionInvoker(private val onAction: (CartScreenAction) -> Unit) : () -> Unit
{
    override fun invoke()
    {
        // Each call sends Reload, so every click asks for one reload.
        onAction(CartScreenAction.Reload)
    }
}
