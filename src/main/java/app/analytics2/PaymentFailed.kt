/*
 * Builds payment-failure properties. The amount goes under the literal key "$amount", with the
 * dollar sign escaped, and error is added only when it is non-null.
 */
package app.analytics2

import com.segment.analytics.Properties

class PaymentFailed(
    val storeId: String,
    val amount: String,
    val currency: String,
    val error: String?
) : Function0<Properties> {
    override fun invoke() = Properties().apply {
        put("storeId", storeId)
        put("\$amount", amount)
        put("currency", currency)
        error?.let { put("error", it) }
    }
}
