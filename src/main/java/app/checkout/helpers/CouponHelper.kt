package app.checkout.helpers

import analytics.models.Coupon

/** The promo code flows' analytics coupon (the fields CheckoutHelper.createCoupon fills, under the names they pass). */
object CouponHelper {
    fun createOrderItem(
        uid: String?,
        couponCode: String?,
        discountValue: Double? = null,
        cartSessionId: String? = null,
        orderUid: String? = null
    ): Coupon = Coupon(uid, couponCode, discountValue, cartSessionId, orderUid)
}
