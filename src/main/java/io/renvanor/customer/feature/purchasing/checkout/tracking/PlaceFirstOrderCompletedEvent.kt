/*
 * Builds the "First Order Completed" screen event from finished-order details. Text fields go in
 * through paramsOf, and the apply block then adds typed numeric and boolean entries to the same
 * properties map. The resulting map holds six string fields plus revenue, total, value, subtotal
 * and firstOrder.
 */
package io.renvanor.customer.feature.purchasing.checkout.tracking

import com.obtador.pookie.core.BooleanValue
import com.obtador.pookie.core.Event
import com.obtador.pookie.core.EventType
import com.obtador.pookie.core.NumberValue
import com.obtador.pookie.core.paramsOf

internal data class PlaceFirstOrderCompletedEvent(
    val orderId: String,
    val basketId: String,
    val paymentMethod: String,
    val total: Double,
    val subtotal: Double,
    val isFirstOrder: Boolean,
    val promoCode: String,
    val currency: String,
    val endpoint: String,
    val revenue: Double,
) : Event(
    name = "First Order Completed",
    type = EventType.Screen,
    properties = paramsOf(
        "orderId" to orderId,
        "basketId" to basketId,
        "paymentMethod" to paymentMethod,
        "currency" to currency,
        "promoCode" to promoCode,
        "endpoint" to endpoint,
    ).apply {
        /**
         * Each putAll adds one entry, wrapped in NumberValue or BooleanValue, so these amounts
         * stay typed rather than being passed as strings through paramsOf.
         */
        putAll(mapOf("revenue" to NumberValue(revenue)))
        putAll(mapOf("total" to NumberValue(total)))
        // "value" carries the same amount as "total"
        putAll(mapOf("value" to NumberValue(total)))
        putAll(mapOf("subtotal" to NumberValue(subtotal)))
        /**
         * The key is firstOrder and its value is taken from isFirstOrder exactly as the caller
         * passes it.
         */
        putAll(mapOf("firstOrder" to BooleanValue(isFirstOrder)))
    }
)
