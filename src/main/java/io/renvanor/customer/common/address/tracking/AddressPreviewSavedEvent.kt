/*
 * Screen event "Address preview saved", carrying city, country, source screen, previewed street
 * and an "os" value fixed to "Android".
 */
package io.renvanor.customer.common.address.tracking

import androidx.compose.foundation.m0
import com.obtador.pookie.core.Event
import com.obtador.pookie.core.EventType

/**
 * Takes sourceScreen before the street, unlike AddressTracker.trackAddressPreviewSaved; both are
 * Strings, so swapped arguments still compile.
 */
internal data class AddressPreviewSavedEvent(
    private val city: String,
    private val country: String,
    private val sourceScreen: String,
    private val addressPreviewStreet: String
) : Event(
    name = "Address preview saved",
    type = EventType.Screen,
    properties = m0.s(
        "city" to city,
        "country" to country,
        "os" to "Android",
        "sourceScreen" to sourceScreen,
        "addressPreviewStreet" to addressPreviewStreet
    )
)
