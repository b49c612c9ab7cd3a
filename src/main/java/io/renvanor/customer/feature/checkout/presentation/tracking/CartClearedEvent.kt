/*
 * Screen-type tracking event for a cleared cart, carrying no extra properties.
 */
package io.renvanor.customer.feature.checkout.presentation.tracking

import com.obtador.pookie.core.Event
import com.obtador.pookie.core.EventType

object CartClearedEvent : Event(
    name = "Cart Cleared",
    type = EventType.Screen,
)
