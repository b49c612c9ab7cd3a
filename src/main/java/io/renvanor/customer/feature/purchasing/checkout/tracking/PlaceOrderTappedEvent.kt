/*
 * Defines the Screen-type event "Place Order Tapped", holding only the basket id and payment
 * method as text properties.
 */
package io.renvanor.customer.feature.purchasing.checkout.tracking

import androidx.compose.foundation.m0
import com.obtador.pookie.core.Event
import com.obtador.pookie.core.EventType

internal data class PlaceOrderTappedEvent(
    val basketId: String,
    val paymentMethod: String,
) : Event(
    name = "Place Order Tapped",
    type = EventType.Screen,
    m0.s(
        "basketId" to basketId,
        "paymentMethod" to paymentMethod
    )
)
