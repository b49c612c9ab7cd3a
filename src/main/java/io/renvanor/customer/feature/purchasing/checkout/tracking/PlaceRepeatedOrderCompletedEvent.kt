/*
 * Defines the Screen-type event "Repeat Order Completed", which trackOrderPlaced sends when
 * isFirstOrder is false. Identifiers and text fields go in as strings, while the amounts and the
 * first-order flag are added afterwards as typed values.
 */
package io.renvanor.customer.feature.purchasing.checkout.tracking

import androidx.compose.foundation.m0
import com.obtador.pookie.core.BooleanValue
import com.obtador.pookie.core.Event
import com.obtador.pookie.core.EventType
import com.obtador.pookie.core.NumberValue

internal data class PlaceRepeatedOrderCompletedEvent(
    val orderId: String,
    val basketId: String,
    val paymentMethod: String,
    val total: Double,
    val subtotal: Double,
    val isFirstOrder: Boolean,
    val promoCode: String,
    val currency: String,
    val endpoint: String,
    val revenue: Double
) : Event(
    "Repeat Order Completed",
    EventType.Screen,
    m0.s(
        "orderId" to orderId,
        "basketId" to basketId,
        "paymentMethod" to paymentMethod,
        "currency" to currency,
        "promoCode" to promoCode,
        "endpoint" to endpoint
    ).also {
        /**
         * Every key here is distinct, so the order of these additions does not matter. "value"
         * repeats total, and trackOrderPlaced passes total as revenue too, so a total of 12.5
         * yields revenue, total and value all equal to 12.5.
         */
        it.putAll(mapOf("revenue" to NumberValue(revenue)))
        it.putAll(mapOf("total" to NumberValue(total)))
        it.putAll(mapOf("value" to NumberValue(total)))
        it.putAll(mapOf("subtotal" to NumberValue(subtotal)))
        it.putAll(mapOf("firstOrder" to BooleanValue(isFirstOrder)))
    }
)
