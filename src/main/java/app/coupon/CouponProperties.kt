package app.coupon

import analytics.models.Coupon
import com.segment.analytics.Properties

/**
 * The coupon's fields as analytics properties; absent fields are left out.
 */
fun Coupon.toCouponProperties(): Properties = Properties().apply {
    couponId?.let { put("couponId", it) }
    couponName?.let { put("couponName", it) }
    discount?.let { put("discount", it) }
    cartId?.let { put("cartId", it) }
    orderId?.let { put("orderId", it) }
}
