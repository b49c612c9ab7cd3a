package io.renvanor.customer.feature.banners

import io.renvanor.customer.common.domain.ProductAction
import io.renvanor.customer.feature.product.tracking.FavoritesTrackingMetaData

/**
 * Suspends until a banner is loaded to read productId's tracking metadata; the action is processed only after that.
 */
internal suspend fun BannerViewModel.toggleFavoriteCoroutine(productId: String, isFavorite: Boolean) {
    analyticsRepository.process(
        ProductAction.ToggleFavorite(
            productId = productId,
            isFavorite = isFavorite,
            productTrackingMetaData = getProductById(productId)?.run {
                FavoritesTrackingMetaData(id, name, price.unsafeValue, discountInfo?.discount, !isOutOfStock, sku, price.currencyCode)
            },
            source = "banner",
        ),
    )
}
