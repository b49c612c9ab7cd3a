package io.renvanor.customer.feature.purchasing.checkout.tracking

import androidx.compose.foundation.m0
import com.obtador.pookie.core.Event
import com.obtador.pookie.core.EventType

/**
 * Track when Google Pay response succeeded
 */
data class GooglePayResponseSucceededEvent(
    private val basketId: String,
    private val paymentMethod: String,
    private val token: String,
    ) : Event(
    name = "Google Pay Response Succeeded",
    type = EventType.Screen,
    properties = m0.s(
        "basketId" to basketId,
        "paymentMethod" to paymentMethod,
        "token" to token
    )
)
