/*
 * Describes the screen event "Address Pin Moved", whose properties hold city, country, the
 * previewed street and an "os" value fixed to "Android".
 */
package io.renvanor.customer.common.address.tracking

import androidx.compose.foundation.m0
import com.obtador.pookie.core.Event
import com.obtador.pookie.core.EventType

internal data class AddressPinMovedEvent(
    private val addressPreviewStreet: String,
    private val city: String,
    private val country: String
) : Event(
    name = "Address Pin Moved",
    type = EventType.Screen,
    properties = m0.s(
        "city" to city,
        "country" to country,
        "os" to "Android",
        "addressPreviewStreet" to addressPreviewStreet
    )
)
