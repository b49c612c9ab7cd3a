/*
 * Screen-type tracking event for viewing the cart. Each constructor value is forwarded unchanged
 * as a string property keyed by its parameter name, and products holds the JSON list CartTracker
 * builds.
 */
package io.renvanor.customer.feature.checkout.presentation.tracking

import com.obtador.pookie.core.Event
import com.obtador.pookie.core.EventType

data class CartViewedEvent(
    val cartValue: String,
    val userId: String,
    val deviceId: String,
    val storeId: String,
    val storeName: String,
    val products: String,
) : Event(
    name = "Cart Viewed",
    type = EventType.Screen,
    strings = mapOf(
        "cartValue" to cartValue,
        "userId" to userId,
        "deviceId" to deviceId,
        "storeId" to storeId,
        "storeName" to storeName,
        "products" to products,
    ),
)
