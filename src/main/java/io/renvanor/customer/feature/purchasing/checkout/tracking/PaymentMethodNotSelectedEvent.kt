package io.renvanor.customer.feature.purchasing.checkout.tracking

import androidx.compose.foundation.m0
import com.obtador.pookie.core.Event
import com.obtador.pookie.core.EventType

/**
 * Track when Payment Method not selected
 */
data class PaymentMethodNotSelectedEvent(
    private val basketId: String,
    ) : Event(
    name = "Payment Method Not Selected",
    type = EventType.Screen,
    properties = m0.s("basketId" to basketId)
)
