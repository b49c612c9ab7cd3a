/*
 * Screen event "Address search item clicked", holding the clicked result's street next to the
 * previewed street, plus city, country and "os".
 */
package io.renvanor.customer.common.address.tracking

import androidx.compose.foundation.m0
import com.obtador.pookie.core.Event
import com.obtador.pookie.core.EventType

/**
 * The two street parameters are adjacent Strings, so call sites must pass searchItemStreet first
 * or the values swap silently.
 */
internal data class AddressSearchItemClickedEvent(
    private val searchItemStreet: String,
    private val addressPreviewStreet: String,
    private val city: String,
    private val country: String
) : Event(
    name = "Address search item clicked",
    type = EventType.Screen,
    properties = m0.s(
        "city" to city,
        "country" to country,
        "os" to "Android",
        "searchItemStreet" to searchItemStreet,
        "addressPreviewStreet" to addressPreviewStreet
    )
)
