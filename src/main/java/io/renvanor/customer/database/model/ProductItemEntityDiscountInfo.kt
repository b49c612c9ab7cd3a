/*
 * Stored discount of a product item: its original price plus the discount kept as a string;
 * neither field has a default.
 */
package io.renvanor.customer.database.model

import kotlinx.serialization.Serializable

@Serializable
data class ProductItemEntityDiscountInfo(
    val originalPrice: ProductItemEntityMonetaryAmount,
    val discount: String
)
