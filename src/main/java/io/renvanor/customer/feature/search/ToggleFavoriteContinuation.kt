/*
 * Sends a favourite toggle for a search-screen product to the view model's product action handler.
 * It first looks the product up among the replayed search results and order-again products to
 * attach tracking data.
 */
package io.renvanor.customer.feature.search

import io.renvanor.customer.common.domain.ProductAction
import io.renvanor.customer.feature.product.tracking.FavoritesTrackingMetaData

internal suspend fun toggleFavoriteContinuation(
    viewModel: SearchViewModel,
    action: SearchAction.ToggleFavorite,
) {
    val productId = action.productId
    // firstOrNull takes the first replayed list of each flow, so an empty cache counts as no
    // products. Search results come first, so an id in both lists resolves to the search result.
    val allProducts = viewModel.searchResultProducts.replayCache.firstOrNull().orEmpty() +
        viewModel.orderAgainProducts.replayCache.firstOrNull().orEmpty()
    val product = allProducts.firstOrNull { it.id == productId }
    
    // Tracking data is only sent for products that are currently loaded
    val existingProduct = if (product != null) {
        FavoritesTrackingMetaData(
            id = product.id,
            sku = product.sku,
            name = product.name,
            price = product.price.unsafeValue,
            available = !product.isOutOfStock,
            discount = product.discountInfo?.discount ?: "",
            currency = product.price.currencyCode,
        )
    } else {
        null
    }
    
    // A product that is not loaded is still toggled, only with null tracking metadata.
    viewModel.productActionHandler.process(
        ProductAction.ToggleFavorite(
            productId = productId,
            isFavorite = action.isFavorite,
            productTrackingMetaData = existingProduct,
            source = action.source,
        ),
    )
}
