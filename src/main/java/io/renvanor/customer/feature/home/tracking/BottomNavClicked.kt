/*
 * Screen analytics event recording a tap on a bottom navigation item.
 */
package io.renvanor.customer.feature.home.tracking

import com.obtador.pookie.core.EventType
import com.obtador.pookie.core.Event

/**
 * The screen path is sent as the single string property "Bottom Nav Screen".
 */
data class BottomNavClicked(private val screenPath: String) : Event(
    name = "Bottom Navigation Click",
    type = EventType.Screen,
    strings = mapOf("Bottom Nav Screen" to screenPath)
)
