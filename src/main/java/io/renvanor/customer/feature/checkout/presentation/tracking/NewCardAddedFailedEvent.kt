/*
 * Builds a screen-type analytics event for a failed card addition, with fixed origin and source
 * plus the endpoint and error given.
 */
package io.renvanor.customer.feature.checkout.presentation.tracking

import com.obtador.pookie.core.Event
import com.obtador.pookie.core.EventType

/**
 * Two instances with the same endpoint and error compare equal.
 */
data class NewCardAddedFailedEvent(
    val endpoint: String,
    val error: String,
) : Event(
    "Add New Card Failed",
    EventType.Screen,
    mapOf(
        "origin" to "checkout",
        "source" to "payment_card",
        "endpoint" to endpoint,
        "error" to error,
    ),
)

/** The add-card view model's name for this event. */
typealias AddCardFailed = NewCardAddedFailedEvent
