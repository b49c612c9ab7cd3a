/*
 * Adapts the card's one-argument favourite callback, forwarding the Boolean it receives together
 * with the bound product's id to onFavoriteClick.
 */
package io.renvanor.customer.feature.search.components.searchresults

import io.renvanor.customer.common.product.presentation.model.ProductSummaryUi

class FavoriteClickAction(
    private val onFavoriteClick: (productId: String, addToFavorites: Boolean) -> Unit,
    private val product: ProductSummaryUi,
) : Function1<Boolean, Unit> {
    override fun invoke(isFav: Boolean) = onFavoriteClick(product.id, isFav)
}
