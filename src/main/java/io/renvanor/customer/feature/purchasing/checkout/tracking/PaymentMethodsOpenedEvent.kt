/*
 * A single Track-type "Payment Methods Opened" event whose one pair sets source, not origin, to
 * "checkout".
 */
package io.renvanor.customer.feature.purchasing.checkout.tracking

import androidx.compose.foundation.m0
import com.obtador.pookie.core.Event
import com.obtador.pookie.core.EventType

public object PaymentMethodsOpenedEvent
  : Event(name = "Payment Methods Opened", eventType = EventType.Track,
    props = m0.s("source" to "checkout"))
