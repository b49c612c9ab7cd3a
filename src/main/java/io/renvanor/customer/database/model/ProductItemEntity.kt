package io.renvanor.customer.database.model

import kotlinx.serialization.Serializable

/**
 * Serializable for storage. Only isBundle and bundleProducts have defaults; a property added later
 * needs one too, or stored items without that key fail to decode.
 */
@Serializable
data class ProductItemEntity(
    val id: String,
    val sku: String,
    val thumbnails: List<String>,
    val brand: ProductItemEntityBrand?,
    val name: String,
    val caption: String?,
    val badges: List<ProductItemEntityBadge>,
    val labels: List<String>,
    val price: ProductItemEntityMonetaryAmount,
    val discountInfo: ProductItemEntityDiscountInfo?,
    val minQuantity: Int,
    val maxQuantity: Int,
    val isOutOfStock: Boolean,
    val isLegalAge: Boolean,
    val isExcludedFromPromotion: Boolean,
    val onHand: Int,
    val isBundle: Boolean = false,
    val bundleProducts: List<ProductItemEntityBundleProduct>? = null,
)
