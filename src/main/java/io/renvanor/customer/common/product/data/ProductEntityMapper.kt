/*
 * Converts a stored ProductItemEntity into the domain ProductSummary, copying plain fields and
 * mapping the nested brand, badges, labels, prices, discount info and bundle products into Product
 * types. Monetary amounts go through the private toMonetaryAmount, which rebuilds the decimal from
 * its unscaled value and precision. Unknown badge names, and label names that match no
 * DietaryLabel, are dropped through mapNotNull, so these lists can come out shorter than the
 * stored ones.
 */
package io.renvanor.customer.common.product.data

import io.renvanor.customer.common.product.domain.model.ProductSummary
import io.renvanor.customer.core.monetary.MonetaryAmount
import io.renvanor.customer.database.model.ProductItemEntity
import io.renvanor.customer.database.model.ProductItemEntityMonetaryAmount
import io.renvanor.customer.feature.product.domain.model.Product
import java.math.BigDecimal

/**
 * The stored product as its summary. Badges other than DISCOUNT and FEATURED and label names the
 * app does not know are left out.
 */
internal fun ProductItemEntity.toProductSummary(): ProductSummary = ProductSummary(
    id = id,
    sku = sku,
    thumbnails = thumbnails,
    brand = brand?.let { Product.Brand(it.id, it.name) },
    name = name,
    caption = caption,
    badges = badges.mapNotNull {
        // Badge names are matched exactly and case-sensitively; a discount badge with no
        // percentage gets an empty string.
        when (it.name) {
            "DISCOUNT" -> Product.Badge.Discount(it.percentage.orEmpty())
            "FEATURED" -> Product.Badge.Featured
            else -> null
        }
    },
    labels = labels.mapNotNull { label -> Product.DietaryLabel.values().find { it.name == label } },
    price = price.toMonetaryAmount(),
    discountInfo = discountInfo?.let { Product.DiscountInfo(it.originalPrice.toMonetaryAmount(), it.discount) },
    minQuantity = minQuantity,
    maxQuantity = maxQuantity,
    isOutOfStock = isOutOfStock,
    isLegalAge = isLegalAge,
    isExcludedFromPromotion = isExcludedFromPromotion,
    onHand = onHand,
    isBundle = isBundle,
    bundleProducts = bundleProducts?.map { product ->
        Product.BundleProduct(
            id = product.id,
            quantity = product.quantity,
            name = product.name,
            caption = product.caption,
            price = product.price.toMonetaryAmount(),
            discountInfo = product.discountInfo?.let { Product.DiscountInfo(it.originalPrice.toMonetaryAmount(), it.discount) },
            badges = product.badges.mapNotNull {
                // Bundle items map their badges by the same rules as the top-level product; a null
                // bundle list stays null.
                when (it.name) {
                    "DISCOUNT" -> Product.Badge.Discount(it.percentage.orEmpty())
                    "FEATURED" -> Product.Badge.Featured
                    else -> null
                }
            },
            thumbnail = product.thumbnail,
        )
    },
)

// The amount is stored unscaled with its precision, e.g. 1299 and 2 for 12.99.
private fun ProductItemEntityMonetaryAmount.toMonetaryAmount() =
    MonetaryAmount(currencyCode, BigDecimal.valueOf(value, precision), unsafeValue, formatted)
