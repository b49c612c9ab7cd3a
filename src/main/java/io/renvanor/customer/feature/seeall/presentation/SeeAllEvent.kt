/*
 * Lists the events the see-all screen can receive; each one carries only the data needed to handle
 * it, such as a screen type, a product id or cart data.
 */
package io.renvanor.customer.feature.seeall.presentation

import io.renvanor.customer.common.cart.domain.model.CartValidationData
import io.renvanor.customer.common.cart.domain.model.RemoveFromCartData

sealed interface SeeAllEvent {

    data class Launch(
        val screenType: ScreenType
    ) : SeeAllEvent

    data class ProductClicked(
        val productId: String,
        val type: ScreenType
    ) : SeeAllEvent

    /**
     * Refresh and Retry carry no data, so a single shared object serves for each.
     */
    object Refresh : SeeAllEvent

    object Retry : SeeAllEvent

    data class AddToCart(
        val cartValidationData: CartValidationData
    ) : SeeAllEvent

    data class ToggleFavorite(
        val productId: String,
        val isFavorite: Boolean,
        val screenType: ScreenType
    ) : SeeAllEvent

    data class RemoveFromCart(
        val data: RemoveFromCartData,
    ) : SeeAllEvent
}
