package io.renvanor.customer.feature.product

/**
 * The product the details screen opens with, and where it was opened from.
 */
data class ProductDetailsArgs(
    val productId: String,
    val source: String,
)
