/*
 * A lambda that turns a products-by-ids response into a list of ProductSummary, one per product in
 * store, in response order. A null response or a null productsInStore yields an empty list.
 */
package io.renvanor.customer.feature.checkout.data

import androidx.compose.ui.text.input.o
import com.google.android.gms.common.wrappers.a
import io.renvanor.customer.common.product.domain.model.ProductSummary
import io.renvanor.graphql.GetProductsByIdsQuery

internal val ProductListMapper = { data: GetProductsByIdsQuery.Data? ->
  data
    ?.productsInStore
    ?.map { product ->
      val badges = product.badges.mapNotNull {
        a.t0(it, product.discountInfo?.discount)
      }
      val labels = product.information?.traits?.let { a.W(it) } ?: emptyList()

      val price = o.C(product.price)
      // takeIf turns an empty bundle list into null, so bundleProducts is either null or
      // non-empty.
      val bundleProducts = product.bundleProducts
        ?.takeIf { it.isNotEmpty() }
        ?.map { a.v0(it) }
      // A product flagged as a bundle but with no bundle products gets isBundle false. For
      // example, isBundle true with an empty list gives false.
      val isVirtualBundle = product.isBundle && bundleProducts != null

      return@map ProductSummary(
        id = product.id,
        brand = product.brand?.let { a.u0(it) },
        name = product.name,
        caption = product.caption,
        badges = badges,
        labels = labels,
        discountInfo = product.discountInfo?.let { a.w0(it) },
        price = price,
        maxQuantity = product.maxQuantity,
        minQuantity = product.minQuantity,
        isOutOfStock = product.isOutOfStock,
        isLegalAge = product.isLegalAge,
        isExcludedFromPromotion = product.isExcludedFromPromotion,
        sku = product.sku as String,
        onHand = product.onHand,
        thumbnails = product.thumbnails.map { it as String },
        isBundle = isVirtualBundle,
        bundleProducts = bundleProducts
      )
    }
    ?: emptyList()
}
