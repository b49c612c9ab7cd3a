/*
 * Builds the analytics event sent when a product is removed from the cart, named "Product Removed"
 * with the screen event type. Every property is filled once, at construction, into a
 * PookieProperties map. Text fields go in as strings, price and remaining quantity as numbers, and
 * the two flags as booleans.
 */
package io.renvanor.customer.common.domain.tracking

import com.obtador.pookie.core.BooleanValue
import com.obtador.pookie.core.Event
import com.obtador.pookie.core.EventType
import com.obtador.pookie.core.NumberValue
import com.obtador.pookie.core.PookieProperties
import io.renvanor.customer.common.cart.domain.model.CartSource

data class RemoveFromCartEvent(
    val productId: String,
    val productName: String,
    val cartId: String?,
    val storeName: String,
    val storeId: String,
    val price: Double,
    val remainingQuantityInCart: Int,
    val discount: String?,
    val collectionId: String?,
    val collectionName: String?,
    val available: Boolean,
    val fromCarouselExpanded: Boolean,
    val source: CartSource
) :

    Event(
        name = "Product Removed",
        type = EventType.Screen,
        properties = PookieProperties().apply {
            putAllStrings("id" to productId)
            /**
             * orEmpty turns a null cartId into an empty string, so the key is still present when
             * there is no value; the other nullable fields are handled the same way.
             */
            putAllStrings("cartId" to cartId.orEmpty())
            putAllStrings("collectionId" to collectionId.orEmpty())
            putAllStrings("collectionName" to collectionName.orEmpty())
            putAllStrings("name" to productName)
            putAll(mapOf("price" to NumberValue(price)))
            /**
             * The quantity sent is the count still left in the cart after the removal, not the
             * number removed.
             */
            putAll(mapOf("quantity" to NumberValue(remainingQuantityInCart)))
            putAllStrings("storeName" to storeName)
            putAllStrings("storeId" to storeId)
            putAllStrings("discount" to discount.orEmpty())
            /**
             * The source is sent as its key property rather than as the object itself.
             */
            putAllStrings("source" to source.key)
            putAll(mapOf("available" to BooleanValue(available)))
            putAll(mapOf("fromCarouselExpanded" to BooleanValue(fromCarouselExpanded)))
        }
    )
