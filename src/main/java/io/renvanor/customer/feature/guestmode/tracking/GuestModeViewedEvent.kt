/*
 * Screen event for guest-mode views that always sends all three values as strings, with the flag
 * as "true" or "false".
 */
package io.renvanor.customer.feature.guestmode.tracking

import com.obtador.pookie.core.Event
import com.obtador.pookie.core.EventType

data class GuestModeViewedEvent(
    val city: String,
    val country: String,
    val storeAvailable: Boolean,
) : Event(
        name = "Browse Mode Viewed",
        type = EventType.Screen,
        strings =
            mapOf(
                "city" to city,
                "country" to country,
                "storeAvailable" to storeAvailable.toString(),
            ),
    )
