package io.renvanor.customer.feature.product.components

import io.renvanor.customer.common.cart.domain.model.CartSource
import io.renvanor.customer.common.cart.domain.model.RemoveFromCartData
import io.renvanor.customer.feature.product.ProductDetailsAction

/**
 * Emits a remove from cart action for the given data and source.
 */
class RemoveFromCartHandler(
    val source: CartSource,
    val onAction: (ProductDetailsAction) -> Unit
) : (RemoveFromCartData) -> Unit {
    /**
     * Processes the remove from cart action.
     */
    override fun invoke(removeFromCartData: RemoveFromCartData) {
        // The source is fixed per handler, so every removal dispatched through one instance
        // reports that same CartSource.
        onAction(ProductDetailsAction.RemoveFromCart(removeFromCartData, source))
    }
}
