/*
 * Builds a screen-type Collection Viewed analytics event whose six string fields are copied into
 * PookieProperties when the event is created; CategoryTracker fills products with a JSON array of
 * product records.
 */
package io.renvanor.customer.feature.categorydetails.tracking

import com.obtador.pookie.core.Event
import com.obtador.pookie.core.EventType
import com.obtador.pookie.core.PookieProperties

internal data class CategoryViewedEvent(
    val collectionId: String,
    val collectionName: String,
    val storeId: String,
    val storeName: String,
    val source: String,
    val products: String,
) : Event(
        name = "Collection Viewed",
        type = EventType.Screen,
        properties =
            PookieProperties().apply {
                putString("collectionId", collectionId)
                putString("collectionName", collectionName)
                putString("storeId", storeId)
                putString("storeName", storeName)
                putString("source", source)
                /**
                 * products is passed through unchanged as a string, so its JSON content is not
                 * checked here.
                 */
                putString("products", products)
            },
    )
