package io.renvanor.customer.feature.home.tracking

import com.obtador.pookie.core.EventType
import com.obtador.pookie.core.PookieEvent

/**
 * The key, spaces included, is sent exactly as written.
 */
data class BottomNavClicked(private val screenPath: String) : PookieEvent(
    name = "Bottom Navigation Click",
    type = EventType.Screen,
    properties = mapOf("Bottom Nav Screen" to screenPath)
)
