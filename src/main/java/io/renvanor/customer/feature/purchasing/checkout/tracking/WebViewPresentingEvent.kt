/*
 * Defines the Screen-type event "Presenting Web View" with the basket id and payment method, plus
 * a cardId property only when a masked card number is given.
 */
package io.renvanor.customer.feature.purchasing.checkout.tracking

import androidx.compose.foundation.m0
import com.obtador.pookie.core.Event
import com.obtador.pookie.core.EventType

internal data class WebViewPresentingEvent(
    val basketId: String,
    val paymentMethod: String,
    val maskedCardNumber: String?
) : Event(
    "Presenting Web View",
    EventType.Screen,
    m0.s(
        "basketId" to basketId,
        "paymentMethod" to paymentMethod
    ).also {
        /**
         * A null masked number leaves the cardId key out entirely rather than sending it empty.
         */
        if (maskedCardNumber != null) {
            it.putAllStrings("cardId" to maskedCardNumber)
        }
    }
)
