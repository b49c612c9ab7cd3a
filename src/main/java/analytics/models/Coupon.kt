/*
 * Coupon details tied to a cart or order, with every field nullable.
 */
package analytics.models

data class Coupon(

    val couponId: String?,
    val couponName: String?,
    val discount: Double?,
    val cartId: String?,
    val orderId: String?
)
