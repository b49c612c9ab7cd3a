/*
 * A basket-less form of "Add New Card Opened". It is a single object of Track type rather than
 * Screen, with origin fixed to "checkout" and no basketId.
 */
package io.renvanor.customer.feature.purchasing.checkout.tracking

import androidx.compose.foundation.m0
import com.obtador.pookie.core.Event
import com.obtador.pookie.core.EventType

public object AddNewCardOpenedNoBasketEvent
  : Event(name = "Add New Card Opened", eventType = EventType.Track,
    props = m0.s("origin" to "checkout"))
