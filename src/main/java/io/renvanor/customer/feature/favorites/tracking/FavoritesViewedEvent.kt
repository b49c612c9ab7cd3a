/*
 * Track-type event for viewing favorites. It carries an already-encoded product list plus the
 * store id and name as string properties.
 */
package io.renvanor.customer.feature.favorites.tracking

import com.obtador.pookie.core.Event
import com.obtador.pookie.core.EventType
import com.obtador.pookie.core.PookieProperties

/**
 * The store fields are private, but all three values are still copied into the event's properties.
 */
internal data class FavoritesViewedEvent(
    val encodedProductsList: String,
    private val storeId: String,
    private val storeName: String,
) : Event(
    name = "Favorites Viewed",
    type = EventType.Track,
    properties = PookieProperties()
        .apply {
            putAllStrings("products" to encodedProductsList)
            putAllStrings("storeId" to storeId)
            putAllStrings("storeName" to storeName)
        },
)
