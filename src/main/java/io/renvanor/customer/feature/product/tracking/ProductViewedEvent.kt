/*
 * Builds a screen-type "Product Viewed" analytics event. All its properties are written once, in
 * the superclass constructor call, from the constructor values. Most keys copy the field names,
 * but a few are renamed or derived.
 */
package io.renvanor.customer.feature.product.tracking

import com.obtador.pookie.core.Event
import com.obtador.pookie.core.EventType
import com.obtador.pookie.core.PookieProperties

/**
 * Because the properties are built in the superclass constructor call, copy() runs the block again
 * and yields a fresh property set.
 */
data class ProductViewedEvent(
    val available: Boolean,
    val source: String,
    val id: String,
    val productName: String,
    val price: Double,
    val index: Int,
    val quantity: Int,
    val storeName: String,
    val storeId: String,
    val discount: String,
    val collectionId: String,
    val collectionName: String,
    val fromCarouselExpanded: Boolean,
    val productSectionId: String,
    val query: String,
    val recommendedProductsComplementary: String,
    val recommendedProductsSimilar: String,
    val bannerId: String,
    val bannerName: String
) : Event(
    "Product Viewed",
    EventType.Screen,
    PookieProperties().apply {
        putBoolean("available", available)
        putString("source", source)
        putString("id", id)
        /**
         * Sent as a 1-based position, so an index of 0 is reported as position 1.
         */
        putNumber("position", index + 1)
        /**
         * Reported under the key "name", not "productName".
         */
        putString("name", productName)
        putNumber("price", price)
        putNumber("quantity", quantity)
        putString("storeName", storeName)
        putString("storeId", storeId)
        putString("discount", discount)
        /**
         * Fixed value for every event of this type, not taken from any constructor parameter.
         */
        putString("category", "product")
        putString("collectionId", collectionId)
        putString("collectionName", collectionName)
        putBoolean("fromCarouselExpanded", fromCarouselExpanded)
        putString("productSectionId", productSectionId)
        putString("query", query)
        putString("recommendedProductsComplementary", recommendedProductsComplementary)
        putString("recommendedProductsSimilar", recommendedProductsSimilar)
        putString("bannerId", bannerId)
        putString("bannerName", bannerName)
    }
)
