/*
 * Screen event for a guest-mode click, which carries the country only when it is known.
 */
package io.renvanor.customer.feature.guestmode.tracking

import com.obtador.pookie.core.Event
import com.obtador.pookie.core.EventType
import com.obtador.pookie.core.PookieProperties

data class GuestModeClickedEvent(
    val country: String?,
) :
    Event(
        name = "Browse Mode Clicked",
        type = EventType.Screen,
        properties =
            PookieProperties().apply {
                /**
                 * A null country adds no "country" property at all, rather than an empty value.
                 */
                country?.let {
                    putAllStrings("country" to it)
                }
            },
    )
