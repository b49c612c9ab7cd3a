/*
 * Builds properties for loaded payment methods. Store id, currency and the amount under the
 * literal "$amount" key are always put. Each payment-method string is put only when it is
 * non-null.
 */
package app.analytics2

import com.segment.analytics.Properties

class PaymentMethodsLoaded(
    val storeId: String,
    val amount: String,
    val currency: String,
    val paymentMethods: String?,
    val storedPaymentMethods: String?
) : Function0<Properties> {
    override fun invoke() = Properties().apply {
        put("storeId", storeId)
        put("\$amount", amount)
        put("currency", currency)
        paymentMethods?.let { put("paymentMethods", it) }
        storedPaymentMethods?.let { put("storedPaymentMethods", it) }
    }
}
