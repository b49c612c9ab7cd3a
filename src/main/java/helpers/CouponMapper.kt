package helpers

import analytics.models.Coupon
import app.cart.CartManager

/** A promo code as the analytics coupon of the cart it was tried on. */
object CouponMapper {
    @JvmStatic
    fun toCoupon(uid: String, code: String, discount: Double?, cartValue: Double?, source: String?): Coupon =
        Coupon(uid, code, discount, CartManager.getInstance().cartSessionId, null)
}
