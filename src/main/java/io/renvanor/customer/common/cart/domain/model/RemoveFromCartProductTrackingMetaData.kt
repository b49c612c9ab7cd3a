/*
 * Holds a removed product's name, price, optional discount and availability.
 */
package io.renvanor.customer.common.cart.domain.model

data class RemoveFromCartProductTrackingMetaData(
    val productName: String,
    val price: Double,
    val discount: String?,
    val available: Boolean
)
