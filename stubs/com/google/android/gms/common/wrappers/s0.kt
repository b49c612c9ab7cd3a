// Stands in for the project's catalog-product mapper that R8 merged into
// com.google.android.gms.common.wrappers (called as product.s0()): turns a GraphQL catalog product
// into the app's ProductSummary (money through the mapper C, traits to dietary labels, a DISCOUNT
// badge to a discount badge carrying the discount text, FEATURED to the featured badge); the same for a
// ProductListFragment product.
package com.google.android.gms.common.wrappers

import androidx.compose.ui.text.input.C
import io.renvanor.customer.common.product.domain.model.ProductSummary
import io.renvanor.customer.core.monetary.MonetaryAmount
import io.renvanor.customer.feature.product.domain.model.Product
import io.renvanor.graphql.fragment.Catalog
import io.renvanor.graphql.fragment.Labeled
import io.renvanor.graphql.fragment.MonetaryAmountFragment
import io.renvanor.graphql.fragment.Named
import io.renvanor.graphql.fragment.ProductListFragment
import io.renvanor.graphql.fragment.ValueSource
import io.renvanor.graphql.type.ProductBadge
import io.renvanor.graphql.type.ProductTrait
import java.math.BigDecimal

// The generated product types put the same fields under different interfaces; these read each shape.
private fun money(m: Any?): MonetaryAmount = when (m) {
    is ValueSource -> C(m)
    is MonetaryAmountFragment -> C(m)
    is io.renvanor.graphql.fragment.MonetaryAmount -> MonetaryAmount(m.currencyCode.toString(), BigDecimal.valueOf(m.value, m.precision), m.unsafeValue, m.formatted)
    is Catalog.Price -> MonetaryAmount(m.currencyCode.toString(), BigDecimal.valueOf(m.value, m.precision), m.unsafeValue, m.formatted)
    is Labeled.OriginalPrice -> MonetaryAmount(m.currencyCode.toString(), BigDecimal.valueOf(m.value, m.precision), m.unsafeValue, m.formatted)
    else -> throw IllegalArgumentException("Not a monetary amount: $m")
}

fun Catalog.s0(): ProductSummary {
    val discount = when (val info = discountInfo) {
        is Labeled -> Product.DiscountInfo(money(info.originalPrice), info.discount.toString())
        is Catalog.DiscountInfo -> Product.DiscountInfo(money(info.originalPrice), info.discount)
        is Catalog.CatalogDiscountInfo -> Product.DiscountInfo(money(info.originalPrice), info.discount)
        else -> null
    }
    return ProductSummary(
        id = id.toString(),
        sku = sku.toString(),
        thumbnails = (thumbnails as List<*>).map { it.toString() },
        brand = when (val b = brand) {
            is Named -> Product.Brand(b.id.toString(), b.name.toString())
            is Catalog.Brand -> Product.Brand(b.id, b.name)
            is Catalog.CatalogBrand -> Product.Brand(b.id, b.name)
            else -> null
        },
        name = name.toString(),
        caption = caption?.toString(),
        badges = (badges as List<*>).mapNotNull {
            when (it) {
                ProductBadge.DISCOUNT -> discount?.let { info -> Product.Badge.Discount(info.discount) }
                ProductBadge.FEATURED -> Product.Badge.Featured
                else -> null
            }
        },
        labels = when (val info = information) {
            is Catalog.Information -> info.traits
            is Catalog.CatalogMedia -> info.traits as List<*>
            is io.renvanor.graphql.fragment.ProductListItem.Information -> info.traits
            else -> null
        }.orEmpty().mapNotNull { trait ->
            when (trait) {
                ProductTrait.ORGANIC -> Product.DietaryLabel.BIO
                is ProductTrait -> Product.DietaryLabel.values().firstOrNull { it.name == trait.name }
                else -> null
            }
        },
        price = money(price),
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
                ProductBadge.FEATURED -> Product.Badge.Featured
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
