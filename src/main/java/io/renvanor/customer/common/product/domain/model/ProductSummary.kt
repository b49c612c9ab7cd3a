/*
 * Holds an immutable domain snapshot of one product, reusing the brand, badge, dietary label,
 * discount and bundle types nested in Product.
 */
package io.renvanor.customer.common.product.domain.model

import io.renvanor.customer.core.monetary.MonetaryAmount
import io.renvanor.customer.feature.product.domain.model.Product

/**
 * The two bundle fields default to false and null, so callers can build a non-bundle product
 * without them; data-class equality and copy cover every field.
 */
data class ProductSummary(
    val id: String,
    val sku: String,
    val thumbnails: List<String>,
    val brand: Product.Brand?,
    val name: String,
    val caption: String?,
    val badges: List<Product.Badge>,
    val labels: List<Product.DietaryLabel>,
    val price: MonetaryAmount,
    val discountInfo: Product.DiscountInfo?,
    val minQuantity: Int,
    val maxQuantity: Int,
    val isOutOfStock: Boolean,
    val isLegalAge: Boolean,
    val isExcludedFromPromotion: Boolean,
    val onHand: Int,
    val isBundle: Boolean = false,
    val bundleProducts: List<Product.BundleProduct>? = null
)
