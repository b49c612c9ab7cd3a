/*
 * Groups a removed product's details with its optional collection, its CartSource and a
 * carousel-expanded flag.
 */
package io.renvanor.customer.common.cart.domain.model

data class RemoveFromCartTrackingMetaData(
    val collectionId: String?,
    val collectionName: String?,
    val productName: String,
    val price: Double,
    val discount: String?,
    val source: CartSource,
    val available: Boolean,
    val fromCarouselExpanded: Boolean
)
