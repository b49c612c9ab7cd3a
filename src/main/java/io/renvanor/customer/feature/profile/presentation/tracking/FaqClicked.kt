/*
 * Screen-type event for FAQ clicks that sends the latest order state as orderStatus, where null
 * becomes "null".
 */
package io.renvanor.customer.feature.profile.presentation.tracking

import com.obtador.pookie.core.Event
import com.obtador.pookie.core.EventType
import io.renvanor.customer.feature.postorder.domain.OrderState

data class FaqClicked(val latestOrderState: OrderState?) :
    Event(
        eventName = "FAQ Clicked",
        eventType = EventType.Screen,
        propertiesAndValues = mapOf(
            "orderStatus" to latestOrderState.toString(),
        ),
    )
