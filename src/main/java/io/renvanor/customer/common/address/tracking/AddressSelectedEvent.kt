/*
 * Screen event "Address selected", with city, country, source screen and "os" fixed to "Android";
 * unlike the other address events it carries no street.
 */
package io.renvanor.customer.common.address.tracking

import androidx.compose.foundation.m0
import com.obtador.pookie.core.Event
import com.obtador.pookie.core.EventType

internal data class AddressSelectedEvent(
    private val city: String,
    private val country: String,
    private val sourceScreen: String
) : Event(
    name = "Address selected",
    type = EventType.Screen,
    properties = m0.s(
        "city" to city,
        "country" to country,
        "os" to "Android",
        "sourceScreen" to sourceScreen
    )
)
