/*
 * Hands the whole job to toCouponProperties and returns a ValueMap rather than Properties.
 */
package app.analytics2

import analytics.models.Coupon
import app.coupon.toCouponProperties
import com.segment.analytics.ValueMap

class CouponEnteredProperties(
    val coupon: Coupon
) : Function0<ValueMap> {
    override fun invoke() = coupon.toCouponProperties()
}
