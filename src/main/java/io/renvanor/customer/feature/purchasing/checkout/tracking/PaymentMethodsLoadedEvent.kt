/*
 * A Screen-type "Adyen Payment Methods Received" event. It sends the payment method names as a
 * list value and the endpoint as a string, and the endpoint defaults to
 * "PaymentMethodsByBasketQuery".
 */
package io.renvanor.customer.feature.purchasing.checkout.tracking

import com.obtador.pookie.core.Event
import com.obtador.pookie.core.EventType
import com.obtador.pookie.core.ListValue
import com.obtador.pookie.core.PookieProperties

public data class PaymentMethodsLoadedEvent(
  public val paymentMethods: ArrayList<String>,
  public val endpoint: String = "PaymentMethodsByBasketQuery",
) : Event(
  name = "Adyen Payment Methods Received",
  eventType = EventType.Screen,
  props = PookieProperties().apply {
    /**
     * A one-entry map is built and mapValues wraps its value, so the names ["a", "b"] become the
     * key paymentMethods mapped to a ListValue of those two names.
     */
    putAll(hashMapOf("paymentMethods" to paymentMethods).mapValues { ListValue(it.value) })
    putAllStrings("endpoint" to endpoint)
  }
)
