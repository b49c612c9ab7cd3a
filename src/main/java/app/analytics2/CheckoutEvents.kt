/*
 * Each function names a checkout event and hands EventFactory.create either a properties class or
 * a lambda that builds Properties. A lambda captures the call's arguments, so its properties are
 * built from them whenever the factory invokes it.
 */
package app.analytics2

import analytics.models.Coupon
import analytics.models.Product
import analytics.models.toJson
import app.coupon.toCouponProperties
import com.segment.analytics.Properties

/**
 * Checkout-related analytics events.
 */
object CheckoutEvents {
    // The order reference is not forwarded; the event is always sent without it.
    fun adyenPaymentDetails(
        requestNumber: Int,
        details: String,
        orderReference: String? = null,
        @Suppress("UNUSED_PARAMETER") resultCode: Int = 0
    ): AnalyticsEvent = EventFactory.create(
        "Adyen Payment Details",
        AdyenPaymentDetails(requestNumber, details, orderReference = null)
    )

    /**
     * A key is left out when its value is null, so two null arguments yield an empty property set.
     */
    fun adyenPaymentFailed(orderReference: String?, error: String?): AnalyticsEvent =
        EventFactory.create("Adyen Payment Failed") {
            Properties().apply {
                orderReference?.let { put("orderReference", it) }
                error?.let { put("error", it) }
            }
        }

    fun adyenPaymentRequest(
        requestNumber: Int,
        orderReference: String? = null,
        paymentMethod: String?
    ): AnalyticsEvent = EventFactory.create("Adyen Payment Request") {
        Properties().apply {
            put("requestNumber", requestNumber)
            // Unlike orderReference, paymentMethod is put even when it is null.
            put("paymentMethod", paymentMethod)
            orderReference?.let { put("orderReference", it) }
        }
    }

    fun checkoutProcess(interaction: CheckoutInteraction): AnalyticsEvent =
        EventFactory.create("Checkout Process") {
            Properties().apply {
                // Sends the enum's string value, not the constant name: TipAdded becomes
                // "tipAdded".
                put("interaction", interaction.value)
            }
        }

    fun couponEntered(coupon: Coupon): AnalyticsEvent =
        EventFactory.create("Coupon Entered") {
            coupon.toCouponProperties()
        }

    fun reorderClicked(products: List<Product>): AnalyticsEvent =
        EventFactory.create("Reorder Clicked") {
            Properties().apply {
                // The whole list goes out as one value produced by toJson, not as separate keys.
                put("products", products.toJson())
            }
        }
}
