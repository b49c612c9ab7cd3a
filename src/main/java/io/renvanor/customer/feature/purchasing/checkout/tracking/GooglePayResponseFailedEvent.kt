/*
 * Defines the Screen-type event "Google Pay Response Failed", whose text properties are the basket
 * id, the payment method and the failure reason, each keyed by its parameter name.
 */
package io.renvanor.customer.feature.purchasing.checkout.tracking

import androidx.compose.foundation.m0
import com.obtador.pookie.core.Event
import com.obtador.pookie.core.EventType

internal data class GooglePayResponseFailedEvent(
    val basketId: String,
    val paymentMethod: String,
    val reason: String
) : Event(
    "Google Pay Response Failed",
    EventType.Screen,
    m0.s(
        "basketId" to basketId,
        "paymentMethod" to paymentMethod,
        "reason" to reason
    )
)
