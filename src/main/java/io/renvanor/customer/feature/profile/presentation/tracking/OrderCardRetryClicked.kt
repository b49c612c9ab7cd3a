package io.renvanor.customer.feature.profile.presentation.tracking

import androidx.appcompat.widget.a0
import androidx.compose.animation.core.h
import com.obtador.pookie.core.Event
import com.obtador.pookie.core.EventType

/**
 * Only the screen code is sent as a property.
 */
data class OrderCardRetryClicked(val screen: Int) : Event(
    eventName = "Order card error reload clicked",
    eventType = EventType.Screen,
    propertiesAndValues = mapOf(
        "screen" to a0.b(screen),
    ),
) {
    // The screen is an int code; its name is looked up for display
    override fun toString(): String = "OrderCardRetryClicked(screen=${a0.h(screen)})"

    /**
     * Depends only on screen, matching the single constructor property.
     */
    override fun hashCode(): Int = h.e(screen)
}
