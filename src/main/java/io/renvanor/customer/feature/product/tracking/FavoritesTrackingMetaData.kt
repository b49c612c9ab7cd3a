/*
 * Holds the product details that a favorites tracking call needs, including sku and currency.
 */
package io.renvanor.customer.feature.product.tracking

data class FavoritesTrackingMetaData(
    val id: String,
    val name: String,
    val price: Double,
    val discount: String?,
    val available: Boolean,
    val sku: String,
    val currency: String
)
