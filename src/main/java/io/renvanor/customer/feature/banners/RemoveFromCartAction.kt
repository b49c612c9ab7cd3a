/*
 * Turns a banner-screen removal request into a RemoveFromCart product action and passes it to the
 * product action processor.
 */
package io.renvanor.customer.feature.banners

import io.renvanor.customer.common.cart.domain.model.CartSource
import io.renvanor.customer.common.cart.domain.model.RemoveFromCartData
import io.renvanor.customer.common.cart.domain.model.RemoveFromCartTrackingMetaData
import io.renvanor.customer.common.domain.ProductAction

private suspend fun BannerViewModel.removeFromCart(item: RemoveFromCartData) {
        // Tracking keeps the item's name, price, discount and availability and tags the source as
        // BANNER. The first two fields stay null and the last is false.
        val removeFromCartTrackingMetaData = RemoveFromCartTrackingMetaData(
            null,
            null,
            item.trackingMetaData.productName,
            item.trackingMetaData.price,
            item.trackingMetaData.discount,
            CartSource.BANNER,
            item.trackingMetaData.available,
            false,
        )
        productActionProcessor.process(
            ProductAction.RemoveFromCart(
                productId = item.id,
                minQuantity = item.minQuantity,
                removeFromCartTrackingMetaData = removeFromCartTrackingMetaData,
            ),
        )
    }
