/*
 * A Screen-type "Payment Process Starting" event carrying basketId and paymentMethod.
 * PookieCheckoutTracker dispatches it identically from trackPaymentStarting and
 * trackPaymentStarted.
 */
package io.renvanor.customer.feature.purchasing.checkout.tracking

import androidx.compose.foundation.m0
import com.obtador.pookie.core.Event
import com.obtador.pookie.core.EventType

public data class PaymentStartingEvent(
  public val basketId: String,
  public val paymentMethod: String,
) : Event(
  name = "Payment Process Starting",
  eventType = EventType.Screen,
  props = m0.s("basketId" to basketId, "paymentMethod" to paymentMethod)
)
