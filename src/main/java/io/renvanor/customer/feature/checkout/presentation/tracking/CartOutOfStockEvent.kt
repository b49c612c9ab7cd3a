/*
 * Screen-type tracking event whose only string property is a product list the caller has already
 * serialized.
 */
package io.renvanor.customer.feature.checkout.presentation.tracking

import com.obtador.pookie.core.Event
import com.obtador.pookie.core.EventType

data class CartOutOfStockEvent(
    val products: String,
) : Event(
    name = "Out of stock",
    type = EventType.Screen,
    strings = mapOf(
        "products" to products,
    ),
)
