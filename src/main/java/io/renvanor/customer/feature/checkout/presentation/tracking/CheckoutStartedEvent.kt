/*
 * Screen-type tracking event for starting checkout, with the same keys as the cart-viewed event.
 * Here, products holds the richer JSON rows that include sku, brand and currency.
 */
package io.renvanor.customer.feature.checkout.presentation.tracking

import com.obtador.pookie.core.Event
import com.obtador.pookie.core.EventType

data class CheckoutStartedEvent(
    val cartValue: String,
    val userId: String,
    val deviceId: String,
    val storeId: String,
    val storeName: String,
    val products: String,
) : Event(
    name = "Checkout Started",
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
