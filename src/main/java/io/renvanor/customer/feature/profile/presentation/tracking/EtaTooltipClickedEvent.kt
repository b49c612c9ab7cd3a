/*
 * Singleton screen-type analytics event for clicks on the ETA tooltip, sent with no properties.
 */
package io.renvanor.customer.feature.profile.presentation.tracking

import com.obtador.pookie.core.Event
import com.obtador.pookie.core.EventType

object EtaTooltipClickedEvent :
    Event(
        eventName = "ETA tooltip clicked",
        eventType = EventType.Screen,
    )
