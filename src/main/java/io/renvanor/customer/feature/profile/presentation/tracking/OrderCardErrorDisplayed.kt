/*
 * Screen-type event for an order card display error, tagged with the screen code and fixed build,
 * version and os values.
 */
package io.renvanor.customer.feature.profile.presentation.tracking

import androidx.appcompat.widget.a0
import androidx.compose.animation.core.h
import com.obtador.pookie.core.Event
import com.obtador.pookie.core.EventType

/**
 * build "305", version "20.10.1" and os "Android" are literals, not values read from the running
 * app.
 */
data class OrderCardErrorDisplayed(val screen: Int) : Event(
    eventName = "Order card display error",
    eventType = EventType.Screen,
    propertiesAndValues = mapOf(
        "screen" to a0.b(screen),
        "build" to "305",
        "version" to "20.10.1",
        "os" to "Android",
    ),
) {
    // The screen is an int code; its name is looked up for display
    override fun toString(): String = "OrderCardErrorDisplayed(screen=${a0.h(screen)})"

    /**
     * hashCode depends only on screen, the single field that the generated equals compares.
     */
    override fun hashCode(): Int = h.e(screen)
}
