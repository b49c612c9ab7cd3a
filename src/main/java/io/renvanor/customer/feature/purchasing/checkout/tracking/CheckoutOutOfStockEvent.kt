/*
 * Builds a screen-type out-of-stock event that carries only the given products text, under the
 * string key "products".
 */
package io.renvanor.customer.feature.purchasing.checkout.tracking

import com.obtador.pookie.core.Event
import com.obtador.pookie.core.EventType

internal data class CheckoutOutOfStockEvent(
    val products: String,
) : Event(
    name = "Out of stock",
    type = EventType.Screen,
    strings = mapOf(
        "products" to products,
    )
)
