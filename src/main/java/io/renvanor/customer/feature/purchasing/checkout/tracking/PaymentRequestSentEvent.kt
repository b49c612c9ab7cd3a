/*
 * A Screen-type "Payment Request Sent" event with basketId and paymentMethod props, dispatched by
 * trackPaymentRequestSent. Equality compares just those two values.
 */
package io.renvanor.customer.feature.purchasing.checkout.tracking

import androidx.compose.foundation.m0
import com.obtador.pookie.core.Event
import com.obtador.pookie.core.EventType

public data class PaymentRequestSentEvent(
  public val basketId: String,
  public val paymentMethod: String,
) : Event(
  name = "Payment Request Sent",
  eventType = EventType.Screen,
  props = m0.s("basketId" to basketId, "paymentMethod" to paymentMethod)
)
