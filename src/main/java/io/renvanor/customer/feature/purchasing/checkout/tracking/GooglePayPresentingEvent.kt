/*
 * Defines a Screen-type event with the basket id, country code and merchant id as text properties.
 * Unlike GooglePayFailedToPresentEvent, it adds no isDebug entry.
 */
package io.renvanor.customer.feature.purchasing.checkout.tracking

import androidx.compose.foundation.m0
import com.obtador.pookie.core.Event
import com.obtador.pookie.core.EventType

internal data class GooglePayPresentingEvent(
    val basketId: String,
    val countryCode: String,
    val merchantId: String
) : Event(
    "Presenting Google Pay ",
    EventType.Screen,
    m0.s(
        "basketId" to basketId,
        "countryCode" to countryCode,
        "merchantId" to merchantId
    )
)
