/*
 * Defines the screen-type "Product Added" event. When the event is created, each constructor field
 * is copied into a PookieProperties map under its tracking key, and some fields are renamed on the
 * way.
 */
package io.renvanor.customer.feature.product.tracking

import com.obtador.pookie.core.Event
import com.obtador.pookie.core.EventType
import com.obtador.pookie.core.PookieProperties

data class ProductAddedEvent(
    val available: Boolean,
    val source: String,
    val id: String,
    val index: Int,
    val productName: String,
    val price: Double,
    val valueAddition: Double,
    val quantity: Int,
    val storeName: String,
    val storeId: String,
    val discount: String,
    val collectionId: String,
    val collectionName: String,
    val fromCarouselExpanded: Boolean,
    val productSectionId: String,
    val query: String,
    val bannerId: String,
    val bannerName: String
) : Event(
    "Product Added",
    EventType.Screen,
    PookieProperties().apply {
        putBoolean("available", available)
        putString("source", source)
        putString("id", id)
        /**
         * Position is one-based, so list index 0 is sent as position 1.
         */
        putNumber("position", index + 1)
        putString("name", productName)
        putNumber("price", price)
        putNumber("quantity", quantity)
        putString("storeName", storeName)
        putString("storeId", storeId)
        putString("discount", discount)
        /**
         * CartProductTracker passes the line total rounded up to cents here, while price stays the
         * unit price.
         */
        putNumber("valueAddition", valueAddition)
        /**
         * This value is the same for every event of this type, and no constructor field feeds it.
         */
        putString("category", "product")
        putString("collectionId", collectionId)
        putString("collectionName", collectionName)
        putBoolean("fromCarouselExpanded", fromCarouselExpanded)
        putString("productSectionId", productSectionId)
        putString("query", query)
        putString("bannerId", bannerId)
        putString("bannerName", bannerName)
    }) {
}
