package io.renvanor.customer.feature.product.tracking

/**
 * The product fields a cart change is tracked with.
 */
data class ProductTrackingMetaData(
    val id: String,
    val name: String,
    val price: Double,
    val productClass: String,
    val isAvailable: Boolean,
    val sku: String,
    val currency: String,
)
