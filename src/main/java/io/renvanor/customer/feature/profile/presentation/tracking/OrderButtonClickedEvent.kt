/*
 * Singleton screen-type analytics event for clicks on the order button, sent with no properties.
 */
package io.renvanor.customer.feature.profile.presentation.tracking

import com.obtador.pookie.core.Event
import com.obtador.pookie.core.EventType

object OrderButtonClickedEvent :
    Event(
        eventName = "Order Button Clicked",
        eventType = EventType.Screen,
    )
