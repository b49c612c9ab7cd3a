/*
 * Adapts a two-argument remove-from-cart callback to one argument. It always passes
 * CartSource.PRODUCT_SECTION as the source, so callers supply only the removal data.
 */
package io.renvanor.customer.feature.home.presentation.homescreen

import io.renvanor.customer.common.cart.domain.model.CartSource
import io.renvanor.customer.common.cart.domain.model.RemoveFromCartData

private class RemoveFromCartHandler3(
    private val onRemoveFromCart: (RemoveFromCartData, CartSource) -> Unit
) : Function1<RemoveFromCartData, Unit> {
    override fun invoke(removeFromCartData: RemoveFromCartData) =
        onRemoveFromCart(removeFromCartData, CartSource.PRODUCT_SECTION)
}
