/*
 * Reports an add-to-cart action to analytics, tagged with source "banner", this banner's id and
 * name, and the product's position from getProductIndex.
 */
package io.renvanor.customer.feature.banners

import io.renvanor.customer.common.cart.domain.model.CartValidationData
import io.renvanor.customer.common.domain.ProductAction

internal suspend fun BannerViewModel.addToCartContinuation(cartValidationData: CartValidationData) {
    val index = getProductIndex(cartValidationData.product.id)
    val parameters =
        mapOf(
            "source" to "banner",
            "bannerId" to bannerId,
            "bannerName" to bannerName,
            "index" to index.toString(),
        )
    analyticsRepository.process(ProductAction.AddToCart(cartValidationData, parameters))
}
