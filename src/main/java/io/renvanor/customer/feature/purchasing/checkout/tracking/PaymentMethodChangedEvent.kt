/*
 * Builds the tracking event for a checkout payment method change. A companion helper assembles its
 * properties, always starting with origin set to checkout, then adding only the method names that
 * are not null.
 */
package io.renvanor.customer.feature.purchasing.checkout.tracking

import androidx.compose.foundation.m0
import com.obtador.pookie.core.Event
import com.obtador.pookie.core.EventType
import com.obtador.pookie.core.PookieProperties

/**
 * Event fired when the payment method changes.
 */
internal data class PaymentMethodChangedEvent(
    private val paymentMethodPrevious: String?,
    private val paymentMethodCurrent: String?
) : Event(
    name = "Payment Method Changed",
    type = EventType.Screen,
    properties = properties(
        previous = paymentMethodPrevious,
        current = paymentMethodCurrent
    )
) {

    companion object {

        private fun properties(previous: String?, current: String?): PookieProperties {
            return m0.s("origin" to "checkout").apply {
                // A null previous value leaves its key out instead of storing null.
                previous?.let { putAllStrings("paymentMethodPrevious" to it) }
                // The current value goes under both its specific key and the generic paymentMethod
                // key.
                current?.let {
                    putAllStrings("paymentMethodCurrent" to it)
                    putAllStrings("paymentMethod" to it)
                }
            }
        }
    }
}
