/*
 * Screen-type event for a created support ticket that carries the order status and three chatbot
 * issue levels as properties.
 */
package io.renvanor.customer.feature.profile.presentation.tracking

import com.obtador.pookie.core.Event
import com.obtador.pookie.core.EventType
import io.renvanor.customer.feature.postorder.domain.OrderState

/**
 * Unlike the sibling events, a null order state is sent as an empty string here, not as "null";
 * all three issue levels are sent as given.
 */
data class TicketCreated(
    val latestOrderState: OrderState?,
    val issueLevel1: String,
    val issueLevel2: String,
    val issueLevel3: String,
) : Event(
    eventName = "Ticket Created",
    eventType = EventType.Screen,
    propertiesAndValues = mapOf(
        "orderStatus" to (latestOrderState?.toString() ?: ""),
        "chatBotIssueLevel1" to issueLevel1,
        "chatBotIssueLevel2" to issueLevel2,
        "chatBotIssueLevel3" to issueLevel3,
    ),
)
