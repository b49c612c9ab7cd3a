// Stands in for the project's catalog-product mapper that R8 merged into
// com.google.android.gms.common.wrappers (called as product.s0()): turns a GraphQL catalog product
// into the app's ProductSummary (money through the mapper C, traits to dietary labels, a DISCOUNT
// badge to a discount badge carrying the discount text, BACK_SOON to NoBadge); the same for a
// ProductListFragment product.
package com.google.android.gms.common.wrappers

import androidx.compose.ui.text.input.C
import io.renvanor.customer.common.product.domain.model.ProductSummary
import io.renvanor.customer.core.monetary.MonetaryAmount
import io.renvanor.customer.feature.product.domain.model.Product
import io.renvanor.graphql.fragment.Catalog
import io.renvanor.graphql.fragment.Labeled
import io.renvanor.graphql.fragment.Named
import io.renvanor.graphql.fragment.ProductListFragment
import io.renvanor.graphql.fragment.ValueSource
import io.renvanor.graphql.type.ProductBadge
import io.renvanor.graphql.type.ProductTrait
import java.math.BigDecimal

fun Catalog.s0(): ProductSummary {
    val discount = (discountInfo as Labeled?)?.let {
        Product.DiscountInfo(C(it.originalPrice as ValueSource), it.discount.toString())
    }
    return ProductSummary(
        id = id.toString(),
        sku = sku.toString(),
        thumbnails = (thumbnails as List<*>).map { it.toString() },
        brand = (brand as Named?)?.let { Product.Brand(it.id.toString(), it.name.toString()) },
        name = name.toString(),
        caption = caption?.toString(),
        badges = (badges as List<*>).mapNotNull {
            when (it) {
                ProductBadge.DISCOUNT -> discount?.let { info -> Product.Badge.Discount(info.discount) }
                ProductBadge.BACK_SOON -> Product.Badge.NoBadge
                else -> null
            }
        },
        labels = (information.let { (it as? Catalog.Information)?.traits ?: (it as Catalog.CatalogMedia?)?.traits } as List<*>?).orEmpty().mapNotNull { trait ->
            when (trait) {
                ProductTrait.ORGANIC -> Product.DietaryLabel.BIO
                is ProductTrait -> Product.DietaryLabel.values().firstOrNull { it.name == trait.name }
                else -> null
            }
        },
        price = C(price as ValueSource),
        discountInfo = discount,
        minQuantity = minQuantity as Int,
        maxQuantity = maxQuantity as Int,
        isOutOfStock = isOutOfStock as Boolean,
        isLegalAge = isLegalAge as Boolean,
        isExcludedFromPromotion = isExcludedFromPromotion as Boolean,
        onHand = onHand as Int,
    )
}

/** The same mapping for a product selected through ProductListFragment (bestseller and impulse lists). */
fun ProductListFragment.s0(): ProductSummary {
    val discount = discountInfo?.let { Product.DiscountInfo(C(it.originalPrice), it.discount) }
    return ProductSummary(
        id = id,
        sku = sku.toString(),
        thumbnails = (thumbnails as List<*>).map { it.toString() },
        brand = brand?.let { Product.Brand(it.id, it.name) },
        name = name,
        caption = caption,
        badges = badges.mapNotNull {
            when (it) {
                ProductBadge.DISCOUNT -> discount?.let { info -> Product.Badge.Discount(info.discount) }
                ProductBadge.BACK_SOON -> Product.Badge.NoBadge
                else -> null
            }
        },
        labels = information?.traits.orEmpty().mapNotNull { trait ->
            if (trait == ProductTrait.ORGANIC) Product.DietaryLabel.BIO
            else Product.DietaryLabel.values().firstOrNull { it.name == trait.name }
        },
        price = with(price) { MonetaryAmount(currencyCode.toString(), BigDecimal.valueOf(value, precision), unsafeValue, formatted) },
        discountInfo = discount,
        minQuantity = minQuantity,
        maxQuantity = maxQuantity,
        isOutOfStock = isOutOfStock,
        isLegalAge = isLegalAge,
        isExcludedFromPromotion = isExcludedFromPromotion,
        onHand = onHand,
    )
}
