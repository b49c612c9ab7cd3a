/*
 * Sends a favorite toggle to the cart repository, tagged with the "favorites" source. Tracking
 * metadata comes from the first product in the view model's current list whose id matches. If no
 * product matches, a warning is logged and null metadata is sent, but the toggle still goes
 * through.
 */
package io.renvanor.customer.feature.favorites.presentation

import io.renvanor.customer.common.domain.ProductAction
import io.renvanor.customer.feature.product.tracking.FavoritesTrackingMetaData
import timber.log.Timber

suspend fun FavoritesViewModel.toggleFavoriteCoroutine(
    productId: String,
    isFavorite: Boolean
) {
    // A missing discount is sent as an empty string, and in-stock is sent as the inverse of
    // isOutOfStock.
    cartRepository.process(
        ProductAction.ToggleFavorite(
            productId,
            isFavorite,
            products.value.toList().firstOrNull { it.id == productId }?.let { product ->
                FavoritesTrackingMetaData(
                    product.id,
                    product.name,
                    product.price.unsafeValue,
                    product.discountInfo?.discount ?: "",
                    !product.isOutOfStock,
                    product.sku,
                    product.price.currencyCode
                )
            } ?: run {
                Timber.w("Couldn't find the product to track favorites action $productId")
                null
            },
            "favorites"
        )
    )
}
