/*
 * Builds the "Order Completed" screen event with the same fields as the first-order variant, plus
 * deliveryType as a string and isNewInfra as a boolean. Text fields, deliveryType included, go in
 * through paramsOf. The apply block then adds typed entries for revenue, total, value, subtotal,
 * firstOrder and isNewInfra to the same map.
 */
package io.renvanor.customer.feature.purchasing.checkout.tracking

import com.obtador.pookie.core.BooleanValue
import com.obtador.pookie.core.Event
import com.obtador.pookie.core.EventType
import com.obtador.pookie.core.NumberValue
import com.obtador.pookie.core.paramsOf

internal data class PlaceOrderCompletedEvent(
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
    val deliveryType: String,
    val isNewInfra: Boolean,
) : Event(
    name = "Order Completed",
    type = EventType.Screen,
    properties = paramsOf(
        "orderId" to orderId,
        "basketId" to basketId,
        "paymentMethod" to paymentMethod,
        "currency" to currency,
        "promoCode" to promoCode,
        "endpoint" to endpoint,
        "deliveryType" to deliveryType,
    ).apply {
        /**
         * NumberValue wraps each Double, so revenue, total and subtotal are recorded as numbers
         * rather than text.
         */
        putAll(mapOf("revenue" to NumberValue(revenue)))
        putAll(mapOf("total" to NumberValue(total)))
        // "value" carries the same amount as "total"
        putAll(mapOf("value" to NumberValue(total)))
        putAll(mapOf("subtotal" to NumberValue(subtotal)))
        putAll(mapOf("firstOrder" to BooleanValue(isFirstOrder)))
        /**
         * isNewInfra is added last as a BooleanValue, next to firstOrder, and is the only typed
         * key this event has beyond the first-order one.
         */
        putAll(mapOf("isNewInfra" to BooleanValue(isNewInfra)))
    }
)
