/*
 * Builds a track-type event for a thank-you screen view, putting order id and payment method into
 * a PookieProperties object.
 */
package io.renvanor.customer.feature.checkout.presentation.tracking

import com.obtador.pookie.core.Event
import com.obtador.pookie.core.EventType
import com.obtador.pookie.core.PookieProperties

data class ThankYouScreenViewedEvent(
    val orderId: String,
    val paymentMethod: String,
) : Event(
    "Thank You Screen Viewed",
    EventType.Track,
    PookieProperties().apply {
        /**
         * Both keys are filled from the constructor arguments when the event is built.
         */
        putString("orderId", orderId)
        putString("paymentMethod", paymentMethod)
    },
)
