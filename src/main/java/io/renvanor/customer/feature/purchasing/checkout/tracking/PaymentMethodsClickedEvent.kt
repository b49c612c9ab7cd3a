package io.renvanor.customer.feature.purchasing.checkout.tracking

import androidx.compose.foundation.m0
import com.obtador.pookie.core.Event
import com.obtador.pookie.core.EventType

/**
 * Track when we Click on Payment Methods from Checkout
 */
object PaymentMethodsClickedEvent : Event(
    name = "Payment Methods Clicked",
    type = EventType.Screen,
    properties = m0.s("origin" to "checkout")
)
