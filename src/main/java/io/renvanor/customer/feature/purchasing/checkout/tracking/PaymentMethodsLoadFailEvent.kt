/*
 * A Screen-type "Adyen Payment Methods Failed" event carrying the error text, with origin fixed to
 * "checkout". It is keyed by storeId rather than by a basket id.
 */
package io.renvanor.customer.feature.purchasing.checkout.tracking

import androidx.compose.foundation.m0
import com.obtador.pookie.core.Event
import com.obtador.pookie.core.EventType

public data class PaymentMethodsLoadFailEvent(
  public val storeId: String,
  public val error: String,
) : Event(
  name = "Adyen Payment Methods Failed",
  eventType = EventType.Screen,
  props = m0.s("origin" to "checkout", "storeId" to storeId, "error" to error)
)
