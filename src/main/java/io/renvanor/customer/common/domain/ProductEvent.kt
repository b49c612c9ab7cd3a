package io.renvanor.customer.common.domain

import io.renvanor.customer.common.cart.domain.model.CartValidationData

sealed class ProductEvent {
    data class ProductChanged(val id: String, val quantity: Int, val isFavorite: Boolean) : ProductEvent()

    sealed class CartEvent : ProductEvent() {
        /**
         * Carries the validation data of the add that triggered it.
         */
        data class AgeConfirmationRequired(val cartValidationData: CartValidationData) : CartEvent()
        object FavoriteRequestFailed : CartEvent()
        object FavoriteUnknownError : CartEvent()
        object AddToCartFailed : CartEvent()
        object ProductNotAvailable : CartEvent()
        /**
         * Only emitted with a minimum above 1.
         */
        data class MinQuantityAdded(val minQuantity: Int) : CartEvent()
    }
}
