/*
 * Analytics event named "Coupon Entered", tagged with the coupon name and the profile origin.
 */
package io.renvanor.customer.feature.profile.promocode.tracking

import com.obtador.pookie.core.Event
import com.obtador.pookie.core.EventType

/**
 * Every instance sends origin "profile", fixed here rather than passed in.
 */
internal data class CouponEnteredEvent(
    val couponName: String,
) : Event(
    name = "Coupon Entered",
    type = EventType.Screen,
    strings = mapOf(
        *arrayOf(
            "couponName" to couponName,
            "origin" to "profile"
        )
    )
)
