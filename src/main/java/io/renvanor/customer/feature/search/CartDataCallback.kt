/*
 * Adapts a one-argument remove-from-cart callback into a two-argument one. Every change is tagged
 * with CartSource.SEARCH_FREQUENTLY_ORDERED as its source.
 */
package io.renvanor.customer.feature.search

import io.renvanor.customer.common.cart.domain.model.CartSource
import io.renvanor.customer.common.cart.domain.model.RemoveFromCartData

private class CartDataCallback(
    private val onCartChange: (RemoveFromCartData, CartSource) -> Unit,
) : (RemoveFromCartData) -> Unit {
    override fun invoke(data: RemoveFromCartData) {
        onCartChange(data, CartSource.SEARCH_FREQUENTLY_ORDERED)
    }
}
