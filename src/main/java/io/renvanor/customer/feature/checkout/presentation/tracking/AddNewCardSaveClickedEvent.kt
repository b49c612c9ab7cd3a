package io.renvanor.customer.feature.checkout.presentation.tracking

import com.obtador.pookie.core.Event
import com.obtador.pookie.core.EventType

/**
 * An object because it has no parameters, so one shared instance serves every send.
 */
object AddNewCardSaveClickedEvent : Event(
    "Add New Card Save Clicked",
    EventType.Screen,
    mapOf("origin" to "checkout", "source" to "payment_card"),
)

/** The add-card view model's name for this event. */
typealias AddCardSubmitted = AddNewCardSaveClickedEvent
