/*
 * Builds one description string for a product card: each optional input becomes a localized
 * resource string or an empty string. The blank parts are then dropped, and the rest are joined
 * with ", " in a fixed order that differs from the parameter order.
 */
package io.renvanor.customer.uicore.component.productcards.stringres

import android.content.res.Resources
import com.dravirel.getgoodys.R
import io.renvanor.customer.uicore.component.ComponentInfo
import io.renvanor.customer.uicore.component.ProductLabel

class ProductCardDescriptions(private val resources: Resources) {
    fun buildDescription(
        badges: kotlinx.collections.immutable.ImmutableList<ComponentInfo>,
        name: String,
        caption: String?,
        price: String?,
        preDiscountedPrice: String?,
        productLabel: ProductLabel? = null,
        isOutOfStock: Boolean? = null,
    ): String {
        // Only an explicit true adds text; false and null both leave this part empty.
        val outOfStockDescription = when (isOutOfStock) {
            true -> R.string.common_out_of_stock_description.let { resources.getString(it) }
            else -> ""
        }

        val labelDescription = productLabel?.let { resources.getString(it.labelRes) } ?: ""

        // A blank caption is treated like a missing one, so no empty "additional information" text
        // is produced.
        val captionDescription = caption?.takeIf { it.isNotBlank() }
            ?.let { resources.getString(R.string.product_additional_information_description, it) }
            ?: ""

        val priceDescription = if (!price.isNullOrBlank()) {
            resources.getString(R.string.product_price_description, price)
        } else {
            ""
        }

        val prevPriceDescription = if (!preDiscountedPrice.isNullOrBlank()) {
            resources.getString(R.string.product_previous_price_description, preDiscountedPrice)
        } else {
            ""
        }

        // Only the first Discount badge is described; any later discount badges and all other
        // badge types are ignored.
        val discountBadge = badges.filterIsInstance<ComponentInfo.Discount>().firstOrNull()
        val discountDescription = discountBadge
            ?.let { resources.getString(R.string.product_discount_description, it.info) } ?: ""

        // This order sets the reading order. For example, with only a name and a price, the result
        // is the name, a comma, then the price text.
        return listOf(
            name,
            labelDescription,
            outOfStockDescription,
            priceDescription,
            captionDescription,
            prevPriceDescription,
            discountDescription,
        )
            .filter { it.isNullOrBlank().not() }
            .joinToString()
    }
}
