package io.renvanor.customer.feature.purchasing.checkout.tracking

import androidx.compose.foundation.m0
import com.obtador.pookie.core.Event
import com.obtador.pookie.core.EventType

/**
 * Track when the payment methods list refresh starts
 */
data class PaymentMethodsListRefreshStarted(
    private val basketId: String,
    private val origin: String,
    ) : Event(
    name = "Payment Methods List Refresh Started",
    type = EventType.Screen,
    properties = m0.s(
        "basketId" to basketId,
        "origin" to origin
    )
)
