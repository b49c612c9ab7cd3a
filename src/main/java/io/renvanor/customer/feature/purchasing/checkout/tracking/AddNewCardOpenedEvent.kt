/*
 * A Screen-type "Add New Card Opened" event with basketId and origin props. Origin defaults to
 * "checkout", and trackAddNewCardOpened relies on that default because it passes only the basket
 * id.
 */
package io.renvanor.customer.feature.purchasing.checkout.tracking

import androidx.compose.foundation.m0
import com.obtador.pookie.core.Event
import com.obtador.pookie.core.EventType

public data class AddNewCardOpenedEvent(
  public val basketId: String,
  public val origin: String = "checkout",
) : Event(
  name = "Add New Card Opened",
  eventType = EventType.Screen,
  props = m0.s("basketId" to basketId, "origin" to origin)
)
