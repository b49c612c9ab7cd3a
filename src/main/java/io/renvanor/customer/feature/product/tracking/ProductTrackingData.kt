package io.renvanor.customer.feature.product.tracking

/**
 * A product as a cart change or product view is tracked with.
 */
data class ProductTrackingData(
    val id: String,
    val name: String,
    val price: Double,
    val brand: String,
    val inStock: Boolean,
    val categoryName: String,
    val currency: String,
)
