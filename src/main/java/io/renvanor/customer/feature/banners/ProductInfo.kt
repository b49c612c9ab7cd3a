package io.renvanor.customer.feature.banners

/**
 * Simple data class to store product information
 */
data class ProductInfo(
    val id: String,
    val name: String,
    val price: String,
    val imageUrl: String?,
)
