package io.renvanor.customer.feature.banners

import io.renvanor.customer.common.domain.ProductAction

/**
 * Suspends while tracking metadata for productId loads; the action is processed only after that.
 */
internal suspend fun BannerViewModel.toggleFavoriteCoroutine(productId: String, isFavorite: Boolean) {
    processor.process(
        ProductAction.ToggleFavorite(
            productId = productId,
            isFavorite = isFavorite,
            productTrackingMetaData = loadFavoritesTrackingMetaData(productId),
            source = "banner",
        ),
    )
}
