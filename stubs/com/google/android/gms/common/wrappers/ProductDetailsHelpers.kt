// Stands in for the product-details mapping helpers that R8 merged into
// com.google.android.gms.common.wrappers as extensions (t0 badge, u0 brand, W traits, w0 discount,
// v0 bundle item), mapping the GraphQL product-details fields into the app's Product model the
// way the catalog-product mapper s0 does.
package com.google.android.gms.common.wrappers

import androidx.compose.ui.text.input.C
import io.renvanor.customer.feature.product.domain.model.Product
import io.renvanor.graphql.ProductDetailsQuery
import io.renvanor.graphql.fragment.Labeled
import io.renvanor.graphql.fragment.Named
import io.renvanor.graphql.fragment.ValueSource
import io.renvanor.graphql.type.ProductBadge
import io.renvanor.graphql.type.ProductTrait

/** A DISCOUNT badge carries the discount text (none without one), FEATURED is the featured badge, others drop. */
fun ProductBadge.t0(discount: String?): Product.Badge? = when (this) {
    ProductBadge.DISCOUNT -> discount?.let { Product.Badge.Discount(it) }
    ProductBadge.FEATURED -> Product.Badge.Featured
    else -> null
}

fun Named.u0(): Product.Brand = Product.Brand(id.toString(), name.toString())

/** ORGANIC is shown as BIO; traits without a dietary label drop. */
fun List<ProductTrait>.W(): List<Product.DietaryLabel> = mapNotNull { trait ->
    if (trait == ProductTrait.ORGANIC) Product.DietaryLabel.BIO
    else Product.DietaryLabel.values().firstOrNull { it.name == trait.name }
}

fun Labeled.w0(): Product.DiscountInfo = Product.DiscountInfo(C(originalPrice as ValueSource), discount.toString())

fun ProductDetailsQuery.Data.ProductInStore.BundleProduct.v0(): Product.BundleProduct = with(productDetails) {
    Product.BundleProduct(
        id = id,
        quantity = quantity,
        name = name,
        caption = caption,
        price = C(price),
        discountInfo = discountInfo?.w0(),
        badges = badges.mapNotNull { it.t0(discountInfo?.discount) },
        thumbnail = thumbnails.firstOrNull().toString(),
    )
}
