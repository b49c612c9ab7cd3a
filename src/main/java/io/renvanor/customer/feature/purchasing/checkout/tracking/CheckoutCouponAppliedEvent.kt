/*
 * A Screen-type "Coupon Applied" event whose props are filled in a PookieProperties apply block.
 * It stores cartId, couponName and a fixed "checkout" origin as strings, and stores discount as a
 * number. Every value is fixed when the instance is constructed.
 */
package io.renvanor.customer.feature.purchasing.checkout.tracking

import com.obtador.pookie.core.Event
import com.obtador.pookie.core.EventType
import com.obtador.pookie.core.NumberValue
import com.obtador.pookie.core.PookieProperties

public data class CheckoutCouponAppliedEvent(
  public val cartId: String,
  public val couponName: String,
  public val discount: Double,
) : Event(
  name = "Coupon Applied",
  eventType = EventType.Screen,
  props = PookieProperties().apply {
    putAllStrings("cartId" to cartId)
    putAllStrings("couponName" to couponName)
    /**
     * Discount goes through putAll with a NumberValue instead of putAllStrings, so a discount of
     * 2.5 is sent as NumberValue(2.5) and keeps its Double type.
     */
    putAll(hashMapOf("discount" to NumberValue(discount)))
    putAllStrings("origin" to "checkout")
  }
)
