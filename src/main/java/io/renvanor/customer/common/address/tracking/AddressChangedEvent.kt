package io.renvanor.customer.common.address.tracking

import androidx.compose.foundation.m0
import com.obtador.pookie.core.Event
import com.obtador.pookie.core.EventType

/**
 * Sent when the customer picks another default address from the list.
 */
internal data class AddressChangedEvent(
    private val city: String,
    private val country: String,
    private val sourceScreen: String
) : Event(
    name = "Address Changed",
    type = EventType.Screen,
    properties = m0.s(
        "city" to city,
        "country" to country,
        "os" to "Android",
        "sourceScreen" to sourceScreen
    )
)
