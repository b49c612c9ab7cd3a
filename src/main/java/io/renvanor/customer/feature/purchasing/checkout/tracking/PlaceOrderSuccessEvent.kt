/*
 * Builds the screen-type payment success event, which carries only the payment method, the
 * endpoint and the basket id as string properties.
 */
package io.renvanor.customer.feature.purchasing.checkout.tracking

import com.obtador.pookie.core.Event
import com.obtador.pookie.core.EventType
import com.obtador.pookie.core.paramsOf

internal data class PlaceOrderSuccessEvent(
    val paymentMethod: String,
    val endpoint: String,
    val basketId: String,
) : Event(
    name = "Adyen Payment Succeeded",
    type = EventType.Screen,
    properties = paramsOf(
        "paymentMethod" to paymentMethod,
        "endpoint" to endpoint,
        "basketId" to basketId,
    )
)
