/*
 * Defines the Screen-type event "Google Pay Request Sent" with four text properties: basket id,
 * payment method, country code and merchant id, each stored under its constructor parameter's
 * name.
 */
package io.renvanor.customer.feature.purchasing.checkout.tracking

import androidx.compose.foundation.m0
import com.obtador.pookie.core.Event
import com.obtador.pookie.core.EventType

internal data class GooglePayRequestSentEvent(
    val basketId: String,
    val paymentMethod: String,
    val countryCode: String,
    val merchantId: String
) : Event(
    "Google Pay Request Sent",
    EventType.Screen,
    m0.s(
        "basketId" to basketId,
        "paymentMethod" to paymentMethod,
        "countryCode" to countryCode,
        "merchantId" to merchantId
    )
)
