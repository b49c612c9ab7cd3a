/*
 * Screen-type analytics event that records where the explore-products action was clicked, with the
 * source defaulting to favorites.
 */
package io.renvanor.customer.feature.favorites.tracking

import com.obtador.pookie.core.Event
import com.obtador.pookie.core.EventType

internal data class ExploreProductsClickedEvent(
    val source: String = "favorites",
) : Event(
    name = "Explore Products Clicked",
    type = EventType.Screen,
    strings = mapOf("clickedFrom" to source),
)
