/*
 * An analytics screen event named "Rider Contacted" whose properties carry the customer id and
 * order id, written once when the superclass is constructed.
 */
package io.renvanor.customer.feature.postorder.presentation.tracking

import com.obtador.pookie.core.Event
import com.obtador.pookie.core.EventType
import com.obtador.pookie.core.PookieProperties

data class CallRiderButtonClicked(
  val customerId: String,
  val orderId: String,
) :
  Event(
    name = "Rider Contacted",
    type = EventType.Screen,
    properties = PookieProperties().apply {
      putString(key = "customerId", value = customerId)
      putString(key = "orderId", value = orderId)
    },
  )
