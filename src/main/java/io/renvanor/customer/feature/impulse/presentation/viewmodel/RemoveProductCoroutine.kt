/*
 * Removes a product shown in the impulse summary from the cart by turning its stored
 * removeFromCartData into a RemoveFromCart action passed to analyticsRepository.process. The
 * tracking fields are copied from that data, with the source fixed to IMPULSE_RECOMMENDATIONS, no
 * collection, and fromCarouselExpanded false.
 */
package io.renvanor.customer.feature.impulse.presentation.viewmodel

import androidx.lifecycle.viewModelScope
import io.renvanor.customer.common.cart.domain.model.CartSource
import io.renvanor.customer.common.cart.domain.model.RemoveFromCartTrackingMetaData
import io.renvanor.customer.common.domain.ProductAction
import kotlinx.coroutines.launch

fun ImpulseViewModel.removeProduct(productId: String) {
    viewModelScope.launch {
        // Does nothing when no product in productsSummary has this id, or when the matched product
        // has no removeFromCartData. If ids repeat, the first match is used.
        val product = state.value.productsSummary.firstOrNull { it.id == productId } ?: return@launch
        val removeFromCartData = product.removeFromCartData ?: return@launch
        val removeFromCartTrackingMetaData = RemoveFromCartTrackingMetaData(
            collectionId = null,
            collectionName = null,
            productName = removeFromCartData.trackingMetaData.productName,
            price = removeFromCartData.trackingMetaData.price,
            discount = removeFromCartData.trackingMetaData.discount,
            source = CartSource.IMPULSE_RECOMMENDATIONS,
            available = removeFromCartData.trackingMetaData.available,
            fromCarouselExpanded = false,
        )
        analyticsRepository.process(
            ProductAction.RemoveFromCart(
                productId = removeFromCartData.productId,
                minQuantity = removeFromCartData.minQuantity,
                trackingMetaData = removeFromCartTrackingMetaData,
            ),
        )
    }
}
