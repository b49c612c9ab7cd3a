/*
 * Takes the coupon properties from toCouponProperties and adds the rejection reason under the
 * "reason" key.
 */
package app.analytics2

import analytics.models.Coupon
import app.coupon.toCouponProperties
import com.segment.analytics.ValueMap

class CouponRejected(
    val coupon: Coupon,
    val reason: String
) : Function0<ValueMap> {
    override fun invoke() = coupon.toCouponProperties().apply {
        put("reason", reason)
    }
}
