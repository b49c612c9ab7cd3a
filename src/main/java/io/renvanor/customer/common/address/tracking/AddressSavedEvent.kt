/*
 * Screen event "Address Saved"; linkedToALabel is sent as the text "true" or "false", and
 * additionalInfo appears among the properties only when a value is passed.
 */
package io.renvanor.customer.common.address.tracking

import androidx.compose.foundation.m0
import com.obtador.pookie.core.Event
import com.obtador.pookie.core.EventType

internal data class AddressSavedEvent(
    private val city: String,
    private val country: String,
    private val sourceScreen: String,
    private val linkedToALabel: Boolean,
    private val additionalInfo: String?
) : Event(
    name = "Address Saved",
    type = EventType.Screen,
    properties = m0.s(
        "city" to city,
        "country" to country,
        "os" to "Android",
        "sourceScreen" to sourceScreen,
        "linkedToALabel" to linkedToALabel.toString()
    ).apply {
        /**
         * A null additionalInfo leaves the key out entirely rather than adding it with no value.
         */
        if (additionalInfo != null) {
            plusAssign("additionalInfo" to additionalInfo)
        }
    }
)
