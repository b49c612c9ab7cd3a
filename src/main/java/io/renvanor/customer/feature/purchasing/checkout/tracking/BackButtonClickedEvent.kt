/*
 * A single Screen-type event, dispatched by trackNavigateToCart, whose one property pair sets
 * screen to "checkout".
 */
package io.renvanor.customer.feature.purchasing.checkout.tracking

import androidx.compose.foundation.m0
import com.obtador.pookie.core.Event
import com.obtador.pookie.core.EventType

public object BackButtonClickedEvent
  : Event(name = "Back Button clicked", type = EventType.Screen, properties = m0.s("screen" to "checkout"))
