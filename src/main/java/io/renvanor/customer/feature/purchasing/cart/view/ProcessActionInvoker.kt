package io.renvanor.customer.feature.purchasing.cart.view

import io.renvanor.customer.feature.purchasing.cart.presentation.model.CartAction

/**
 * Wraps the callback in an object that can be remembered and passed as a no-argument click
 * handler.
 */
class ProcessActionInvoker(private val onAction: (CartAction) -> Unit) : () -> Unit
{
    override fun invoke()
    {
        // Each call sends Restart, so every click asks for one reload.
        onAction(CartAction.Restart)
    }
}
