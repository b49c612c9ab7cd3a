/*
 * Builds a screen-type analytics event for a successful card addition, with fixed origin and
 * source plus the card scheme and endpoint given.
 */
package io.renvanor.customer.feature.checkout.presentation.tracking

import com.obtador.pookie.core.Event
import com.obtador.pookie.core.EventType

/**
 * The property map is built from the constructor arguments when the event is created.
 */
data class NewCardAddedSuccessfullyEvent(
    val cardScheme: String,
    val endpoint: String,
) : Event(
    "Added New Card Successfully",
    EventType.Screen,
    mapOf(
        "origin" to "checkout",
        "source" to "payment_card",
        "cardScheme" to cardScheme,
        "endpoint" to endpoint,
    ),
)

/** The add-card view model's name for this event. */
typealias AddCardSucceeded = NewCardAddedSuccessfullyEvent
