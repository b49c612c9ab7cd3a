package io.renvanor.customer.feature.profile.presentation.tracking

import com.obtador.pookie.core.Event
import com.obtador.pookie.core.EventType
import io.renvanor.customer.feature.postorder.domain.OrderState

sealed class ProfileEvent(name: String) :
    Event(eventName = name, eventType = EventType.Track, propertiesAndValues = emptyMap()) {
    object CUSTOMER_SUPPORT_CLICKED : ProfileEvent("Customer Support Clicked")
}

/** Customer service opened from a screen (an int code); a null order state leaves the key out. */
data class CustomerServiceOpenedEvent(val orderStatus: OrderState?, val screen: Int) :
    Event(
        eventName = "Customer Support Contacted",
        eventType = EventType.Screen,
        propertiesAndValues = buildMap {
            orderStatus?.let { this["orderStatus"] = it.toString() }
            this["screen"] = screen.toString()
        },
    )
