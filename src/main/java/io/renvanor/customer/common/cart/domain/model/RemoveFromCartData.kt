package io.renvanor.customer.common.cart.domain.model

data class RemoveFromCartData(
    val productId: String,
    val minQuantity: Int,
    val trackingMetaData: RemoveFromCartProductTrackingMetaData
) {
    companion object {
        /**
         * The default has an empty product id, a minimum quantity of 1, zero price and is marked
         * available.
         */
        val DEFAULT = RemoveFromCartData(
            "",
            1,
            RemoveFromCartProductTrackingMetaData(
                "",
                0.0,
                null,
                true
            )
        )
    }
}

/** The search main page hands a removed product on under this name. */
typealias CartItemRemoval = RemoveFromCartData
