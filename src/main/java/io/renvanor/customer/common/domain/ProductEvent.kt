/*
 * Defines the events a product screen receives or reports: a product state change, the cart and
 * favorite outcomes grouped under CartEvent, and interactions such as opening a product, adding to
 * cart and changing quantity. ProductActionProcessor emits the CartEvent subclasses on its effects
 * flow.
 */
package io.renvanor.customer.common.domain

import io.renvanor.customer.common.cart.domain.model.CartTrackingInfo
import io.renvanor.customer.common.cart.domain.model.CartValidationData
import io.renvanor.customer.feature.product.tracking.ProductTrackingData

sealed class ProductEvent {
    data class ProductChanged(val id: String, val quantity: Int, val isFavorite: Boolean) : ProductEvent()

    /**
     * Because CartEvent is sealed, a when over it can list every subtype and needs no else branch.
     */
    sealed class CartEvent : ProductEvent() {
        /**
         * Holds the same CartValidationData that was passed to processAddToCartAction when
         * addProduct returned ClearCart.
         */
        data class AgeConfirmationRequired(val cartValidationData: CartValidationData) : CartEvent()
        object FavoriteRequestFailed : CartEvent()
        object FavoriteUnknownError : CartEvent()
        object AddToCartFailed : CartEvent()
        object ProductNotAvailable : CartEvent()
        /**
         * Emitted only when the minimum quantity is greater than 1.
         */
        data class MinQuantityAdded(val minQuantity: Int) : CartEvent()
    }

    // Product interactions a list screen reports through AnalyticsRepository.track.
    data class OpenProduct(val product: CartValidationData, val params: Map<String, String>) : ProductEvent()

    data class AddToCart(val productId: String, val quantity: Int, val trackingInfo: CartTrackingInfo) : ProductEvent()

    /**
     * trackingData is nullable, so handlers must cope with a quantity change that has no tracking
     * data.
     */
    data class ChangeQuantity(
        val productId: String,
        val isAdded: Boolean,
        val trackingData: ProductTrackingData?,
        val source: String,
        val fromCarouselExpanded: Boolean,
    ) : ProductEvent()
}
