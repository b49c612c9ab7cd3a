/*
 * Builds a screen-type "Rider Tipped" event that carries the store id, the store name and the tip
 * amount, all as strings.
 */
package io.renvanor.customer.feature.purchasing.checkout.tracking

import com.obtador.pookie.core.Event
import com.obtador.pookie.core.EventType

/**
 * The amount is kept as a String and sent under the key "tipAmount", so callers must format it
 * before constructing the event.
 */
internal data class CheckoutTipEvent(
    val storeId: String,
    val storeName: String,
    val amount: String,
) : Event(
    name = "Rider Tipped",
    type = EventType.Screen,
    strings = mapOf(
        "storeId" to storeId,
        "storeName" to storeName,
        "tipAmount" to amount,
    )
)
