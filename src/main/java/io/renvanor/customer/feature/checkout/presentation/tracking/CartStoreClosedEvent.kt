package io.renvanor.customer.feature.checkout.presentation.tracking

import com.obtador.pookie.core.Event
import com.obtador.pookie.core.EventType

/**
 * Both values are sent verbatim as strings under the keys storeId and storeName.
 */
data class CartStoreClosedEvent(
    val storeId: String,
    val storeName: String,
) : Event(
    name = "Shop closed",
    type = EventType.Screen,
    strings = mapOf(
        "storeId" to storeId,
        "storeName" to storeName,
    ),
)
