package io.renvanor.customer.database.model

import kotlinx.serialization.Serializable

/** A bundle's item as stored inside its ProductItemEntity, with its own quantity and thumbnail. */
@Serializable
data class ProductItemEntityBundleProduct(
    val id: String,
    val quantity: Int,
    val name: String,
    val caption: String?,
    val price: ProductItemEntityMonetaryAmount,
    val discountInfo: ProductItemEntityDiscountInfo?,
    val badges: List<ProductItemEntityBadge>,
    val thumbnail: String,
)
