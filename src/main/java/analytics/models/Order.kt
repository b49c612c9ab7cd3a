/*
 * Holds one order's store, coupon, currency, money breakdown, product lines and payment method;
 * only coupon, currency and payment fields are nullable.
 */
package analytics.models

/**
 * Products is a MutableList, so its contents can change after construction.
 */
data class Order(

    val orderId: String,
    val storeName: String,
    val discount: Double,
    val couponName: String?,
    val couponId: String?,
    val currency: String?,
    val potentialRevenue: Double,
    val shipping: Double,
    val shippingTax: Double,
    val subtotal: Double,
    val surcharge: Double,
    val tips: Double,
    val total: Double,
    val wallet: Double,
    val products: MutableList<analytics.models.Product>,
    val revenue: Double,
    val paymentMethod: String?
)
