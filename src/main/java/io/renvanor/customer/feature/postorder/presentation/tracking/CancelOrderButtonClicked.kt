/*
 * An analytics screen event named "Order Canceled" that carries the customer and order ids as
 * string properties; the typealias below gives this same class a second name.
 */
package io.renvanor.customer.feature.postorder.presentation.tracking

import com.obtador.pookie.core.Event
import com.obtador.pookie.core.EventType
import com.obtador.pookie.core.PookieProperties

data class CancelOrderButtonClicked(
  val customerId: String,
  val orderId: String,
) :
  Event(
    name = "Order Canceled",
    type = EventType.Screen,
    properties = PookieProperties().apply {
      putString(key = "customerId", value = customerId)
      putString(key = "orderId", value = orderId)
    },
  )

/** The name the post-order view model tracks it by. */
typealias CancelOrderClickedEvent = CancelOrderButtonClicked
