/*
 * Defines a fixed screen-type "Shop closed" event with no parameters attached.
 */
package io.renvanor.customer.feature.purchasing.checkout.tracking

import com.obtador.pookie.core.Event
import com.obtador.pookie.core.EventType

internal object ShopClosedEvent : Event(
    name = "Shop closed",
    type = EventType.Screen,
)
