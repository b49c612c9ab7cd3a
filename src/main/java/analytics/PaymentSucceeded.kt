package analytics

import com.segment.analytics.Properties
import com.segment.analytics.ValueMap

/** The properties of a payment the server accepted: its method and order reference. */
class PaymentSucceeded(private val paymentMethod: String?, private val orderReference: String?) : () -> ValueMap {
    override fun invoke(): ValueMap = Properties().apply {
        putValue("paymentMethod", paymentMethod)
        putValue("orderReference", orderReference)
    }
}
