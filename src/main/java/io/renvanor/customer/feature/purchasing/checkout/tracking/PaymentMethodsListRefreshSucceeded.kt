package io.renvanor.customer.feature.purchasing.checkout.tracking

import androidx.compose.foundation.m0
import com.obtador.pookie.core.Event
import com.obtador.pookie.core.EventType

/**
 * Track when the payment methods list refresh succeeds
 */
data class PaymentMethodsListRefreshSucceeded(
    private val basketId: String,
    private val origin: String,
    private val paymentMethods: List<String>
    ) : Event(
    name = "Payment Methods List Refresh Succeeded",
    type = EventType.Screen,
    properties = m0.s(
        "basketId" to basketId,
        "origin" to origin,
        "paymentMethods" to paymentMethods.toString()
    )
)
