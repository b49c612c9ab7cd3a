/*
 * Turns Adyen payment-details data into Segment Properties when invoked. orderReference is added
 * only when it is non-null, while requestNumber and details are always added.
 */
package app.analytics2

import com.segment.analytics.Properties

class AdyenPaymentDetails(
    val requestNumber: Int,
    val details: String,
    val orderReference: String?
) : Function0<Properties> {
    override fun invoke() = Properties().apply {
        put("requestNumber", requestNumber)
        put("details", details)
        orderReference?.let { put("orderReference", it) }
    }
}
