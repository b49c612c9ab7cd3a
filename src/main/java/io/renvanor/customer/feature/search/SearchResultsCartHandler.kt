/*
 * Adapts a two-argument cart-removal callback into a one-argument function by always passing
 * CartSource.SEARCH_RESULTS as the source.
 */
package io.renvanor.customer.feature.search

import io.renvanor.customer.common.cart.domain.model.CartSource
import io.renvanor.customer.common.cart.domain.model.RemoveFromCartData

class SearchResultsCartHandler(
    private val onCartAction: (RemoveFromCartData, CartSource) -> Unit
) : (RemoveFromCartData) -> Unit {
    override fun invoke(data: RemoveFromCartData) =
        onCartAction(data, CartSource.SEARCH_RESULTS)
}
