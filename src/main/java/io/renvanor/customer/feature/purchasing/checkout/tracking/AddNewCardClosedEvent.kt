/*
 * A Screen-type analytics event named "Add New Card Closed". It passes the basketId and origin
 * pairs to m0.s for its props, and PookieCheckoutTracker.trackAddNewCardClosed dispatches it.
 */
package io.renvanor.customer.feature.purchasing.checkout.tracking

import androidx.compose.foundation.m0
import com.obtador.pookie.core.Event
import com.obtador.pookie.core.EventType

public data class AddNewCardClosedEvent(
  public val basketId: String,
  public val origin: String,
) : Event(
  name = "Add New Card Closed",
  eventType = EventType.Screen,
  props = m0.s("basketId" to basketId, "origin" to origin)
)
