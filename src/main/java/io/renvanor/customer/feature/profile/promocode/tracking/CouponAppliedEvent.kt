/*
 * Analytics event sent when a coupon is accepted on the profile screen.
 */
package io.renvanor.customer.feature.profile.promocode.tracking

import com.obtador.pookie.core.Event
import com.obtador.pookie.core.EventType
import com.obtador.pookie.core.PookieProperties

internal data class CouponAppliedEvent(
    val couponName: String,
) : Event(
    name = "Coupon Applied",
    type = EventType.Screen,
    properties = PookieProperties().apply {
        /**
         * Properties are filled through PookieProperties here, while the other coupon events pass
         * a strings map.
         */
        putString("couponName", couponName)
        putString("origin", "profile")
    }
)
