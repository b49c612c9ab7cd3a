/*
 * A Screen-type "Coupon Entered" event carrying cartId and couponName, with origin always
 * "checkout". These values go into its props when the instance is constructed.
 */
package io.renvanor.customer.feature.purchasing.checkout.tracking

import androidx.compose.foundation.m0
import com.obtador.pookie.core.Event
import com.obtador.pookie.core.EventType

public data class CheckoutCouponEnteredEvent(
  public val cartId: String,
  public val couponName: String,
) : Event(
  name = "Coupon Entered",
  eventType = EventType.Screen,
  props = m0.s("cartId" to cartId, "couponName" to couponName, "origin" to "checkout")
)
