/*
 * Analytics event for a rejected coupon, carrying the coupon name and the failure reason.
 */
package io.renvanor.customer.feature.profile.promocode.tracking

import com.obtador.pookie.core.Event
import com.obtador.pookie.core.EventType

/**
 * applyPromoCode passes as reason the same message it puts into the screen state, so the tracked
 * reason matches what the user sees.
 */
internal data class CouponDeniedEvent(
    val couponName: String,
    val reason: String
) : Event(
    name = "Coupon Denied",
    type = EventType.Screen,
    strings = mapOf(
        *arrayOf(
            "couponName" to couponName,
            "reason" to reason,
            "origin" to "profile"
        )
    )
)
