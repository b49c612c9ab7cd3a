/*
 * A single Screen-type event built from only a name and a type, dispatched by
 * trackDeliveryOptionsSelected.
 */
package io.renvanor.customer.feature.purchasing.checkout.tracking

import com.obtador.pookie.core.Event
import com.obtador.pookie.core.EventType

public object DeliveryInstructionsSelectedEvent
  : Event(name = "Delivery instructions selected", type = EventType.Screen)
