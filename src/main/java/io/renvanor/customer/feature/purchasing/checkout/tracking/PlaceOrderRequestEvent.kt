/*
 * Builds the screen-type payment request event sent when an order is placed, with the store,
 * amount, endpoint and basket as strings and isNewInfra as a typed boolean.
 */
package io.renvanor.customer.feature.purchasing.checkout.tracking

import com.obtador.pookie.core.BooleanValue
import com.obtador.pookie.core.Event
import com.obtador.pookie.core.EventType
import com.obtador.pookie.core.paramsOf

/**
 * The value of paymentMethodCurrent is sent twice, under both "paymentMethodCurrent" and
 * "paymentMethod", and amount stays a preformatted String.
 */
internal data class PlaceOrderRequestEvent(
    val storeId: String,
    val paymentMethodCurrent: String,
    val amount: String,
    val endpoint: String,
    val isNewInfra: Boolean,
    val basketId: String,
) : Event(
    name = "Adyen Payment Request",
    type = EventType.Screen,
    properties = paramsOf(
        "storeId" to storeId,
        "paymentMethodCurrent" to paymentMethodCurrent,
        "amount" to amount,
        "endpoint" to endpoint,
        "paymentMethod" to paymentMethodCurrent,
        "basketId" to basketId,
    ).apply {
        putAll(mapOf("isNewInfra" to BooleanValue(isNewInfra)))
    }
)
