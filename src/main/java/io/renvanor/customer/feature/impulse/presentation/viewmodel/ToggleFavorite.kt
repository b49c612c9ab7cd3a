/*
 * Reports a favourite toggle from the impulse screen to the analytics repository, adding tracking
 * details when the product is found in impulseStore.
 */
package io.renvanor.customer.feature.impulse.presentation.viewmodel

import io.renvanor.customer.common.domain.ProductAction
import io.renvanor.customer.feature.product.tracking.FavoritesTrackingMetaData

internal suspend fun ImpulseViewModel.toggleFavorite(
    productId: String,
    isFavorite: Boolean,
) {
    val product = impulseStore.products.find { it.id == productId }

    // A missing product does not stop the action. A warning is logged, and the action is still
    // sent, with null tracking metadata.
    val trackingMetaData = if (product != null) {
        // discount falls back through orEmpty when there is no discount info, and isAvailable is
        // the inverse of isOutOfStock.
        FavoritesTrackingMetaData(
            id = product.id,
            title = product.name,
            price = product.price.unsafeValue,
            discount = product.discountInfo?.discount.orEmpty(),
            isAvailable = !product.isOutOfStock,
            sku = product.sku,
            currency = product.price.currencyCode
        )
    } else {
        logger.warn(
            "Couldn't find the product to track favorites action $productId",
            screenName
        )
        null
    }

    analyticsRepository.process(
        ProductAction.ToggleFavorite(
            productId = productId,
            isFavorite = isFavorite,
            trackingMetaData = trackingMetaData,
            origin = "recommendedImpulse"
        )
    )
}
