/*
 * Sends a favorite toggle for one product, with tracking metadata and source, to the shared action
 * processor.
 */
package io.renvanor.customer.feature.product

import io.renvanor.customer.common.domain.ProductAction

suspend fun ProductDetailsViewModel.`toggleFavorite$io$renvanor$customer$feature$product$ProductDetailsViewModel`(productId: String, isFavorite: Boolean, trackingSource: String) {
    // Built from the product id alone; isFavorite and trackingSource travel separately in the
    // action.
    val trackingMetaData = createFavoritesTrackingMetaData(productId = productId)
    productActionProcessor.process(
        ProductAction.ToggleFavorite(
            productId = productId,
            isFavorite = isFavorite,
            trackingMetaData = trackingMetaData,
            trackingSource = trackingSource
        )
    )
}
