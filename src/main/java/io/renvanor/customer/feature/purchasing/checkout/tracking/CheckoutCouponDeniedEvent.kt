/*
 * A Screen-type "Coupon Denied" event carrying cartId, couponName and reason, with origin fixed to
 * "checkout". Because it is a data class, equality compares only the three constructor values and
 * not the props.
 */
package io.renvanor.customer.feature.purchasing.checkout.tracking

import androidx.compose.foundation.m0
import com.obtador.pookie.core.Event
import com.obtador.pookie.core.EventType

public data class CheckoutCouponDeniedEvent(
  public val cartId: String,
  public val couponName: String,
  public val reason: String,
) : Event(
  name = "Coupon Denied",
  eventType = EventType.Screen,
  props = m0.s("cartId" to cartId, "couponName" to couponName, "reason" to reason,
    "origin" to "checkout")
)
