package io.renvanor.customer.feature.purchasing.checkout.tracking

import androidx.compose.foundation.m0
import com.obtador.pookie.core.Event
import com.obtador.pookie.core.EventType

/** The checkout's out-of-stock sheet was shown after a payment failed on out-of-stock items. */
internal object OutOfStockShownEvent : Event(name = "Out of stock viewed", type = EventType.Screen)

/** The basket changed while the checkout was open (e.g. a category limit was passed). */
internal data class BasketChangedEvent(val reason: String) :
  Event(name = "Basket changed", type = EventType.Screen, properties = m0.s("reason" to reason))
