/*
 * Records the chosen payment method, and adds orderReference only when it is non-null.
 */
package app.analytics2

import com.segment.analytics.Properties

class PaymentMethodSelected(
    val paymentMethod: String,
    val orderReference: String?
) : Function0<Properties> {
    override fun invoke() = Properties().apply {
        put("paymentMethod", paymentMethod)
        orderReference?.let { put("orderReference", it) }
    }
}
