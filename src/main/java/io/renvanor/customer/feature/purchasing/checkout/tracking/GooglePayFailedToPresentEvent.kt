/*
 * Defines the Screen-type event "Failed To Present Google Pay". It carries the basket id, country
 * code and merchant id given to it, plus an isDebug entry fixed to the text "true".
 */
package io.renvanor.customer.feature.purchasing.checkout.tracking

import androidx.compose.foundation.m0
import com.obtador.pookie.core.Event
import com.obtador.pookie.core.EventType

internal data class GooglePayFailedToPresentEvent(
    val basketId: String,
    val countryCode: String,
    val merchantId: String
) : Event(
    "Failed To Present Google Pay",
    EventType.Screen,
    m0.s(
        "basketId" to basketId,
        "countryCode" to countryCode,
        "merchantId" to merchantId,
        "isDebug" to "true"
    )
)
