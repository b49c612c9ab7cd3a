/*
 * Turns an add-to-cart action into two analytics records. trackAddToCart reads the product from
 * the cart validation data and fills optional list context from a string map, using defaults when
 * a key is missing. It dispatches a ProductAddedEvent through Pookie, then builds and sends an
 * Adjust purchase event keyed by the product's sku.
 */
package io.renvanor.customer.feature.product.tracking

import com.obtador.pookie.PookieEventDispatcher
import io.renvanor.customer.common.cart.domain.model.CartValidationData
import io.renvanor.customer.store.domain.Store
import io.renvanor.customer.tracking.adjust.AdjustTracker
import java.math.BigDecimal
import java.math.RoundingMode

class CartProductTracker(
    val pookie: PookieEventDispatcher,
    val adjustTracker: AdjustTracker
) {

    fun trackAddToCart(
        cartValidationData: CartValidationData,
        store: Store,
        quantity: Int,
        extraData: Map<String, String>
    ) {
        // Inside this block, bare names such as id, name and sku resolve to the product, and the
        // local price declared below shadows the product's price object.
        with(cartValidationData.product) {
            val source = extraData.getOrDefault("source", "")
            val available = !isOutOfStock
            val productId = id
            val productName = name
            val price = price.unsafeValue
            // Built from the decimal string of the unit price times quantity and rounded up to
            // cents: 2.341 becomes 2.35.
            val value = BigDecimal(price.toString()).multiply(BigDecimal(quantity))
                .setScale(2, RoundingMode.UP).toDouble()
            val productDiscount = discountInfo?.discount ?: ""
            // A missing index gives 0, but a value that is not a whole number makes toInt throw,
            // and then neither event is sent.
            val index = extraData.getOrDefault("index", "0").toInt()
            val collectionId = extraData.getOrDefault("collectionId", "")
            val collectionName = extraData.getOrDefault("collectionName", "")
            // Only "true", in any letter case, gives true; any other text gives false.
            val fromCarouselExpanded = extraData.getOrDefault("fromCarouselExpanded", "false").toBoolean()
            val productSectionId = extraData.getOrDefault("productSectionId", "")
            val bannerId = extraData.getOrDefault("bannerId", "")
            val bannerName = extraData.getOrDefault("bannerName", "")
            val query = extraData.getOrDefault("query", "")

            pookie.dispatch(
                ProductAddedEvent(
                    available,
                    source,
                    productId,
                    index,
                    productName,
                    price,
                    value,
                    quantity,
                    store.name,
                    store.id,
                    productDiscount,
                    collectionId,
                    collectionName,
                    fromCarouselExpanded,
                    productSectionId,
                    query,
                    bannerId,
                    bannerName
                )
            )
            // Revenue is built from the unrounded Double product, not from value, so it can differ
            // from the rounded-up figure sent to Pookie.
            val adjustEvent = AdjustTracker.createPurchaseEvent(
                productId = this.sku,
                currency = this.price.currencyCode,
                revenue = (price * quantity).toString()
            )
            AdjustTracker.trackAdjustEvent(adjustEvent)

        }
    }

}
