/*
 * Builds a screen-type analytics event for when the impulse modal is shown, putting store, cart,
 * an added-product flag and an already-stringified recommendations value into its properties. The
 * nested serializable type describes one tracked product and its position.
 */
package io.renvanor.customer.feature.impulse.tracking

import com.obtador.pookie.core.BooleanValue
import com.obtador.pookie.core.Event
import com.obtador.pookie.core.EventType
import com.obtador.pookie.core.PookieProperties
import kotlinx.serialization.Serializable

data class ImpulseModalShownEvent(
    private val storeName: String,
    private val storeId: String,
    private val cartId: String,
    private val productAdded: Boolean,
    private val recommendedProductsStringify: String
) : Event(
    name = "Impulse Modal Shown",
    type = EventType.Screen,
    properties = PookieProperties().apply {
        putAllStrings("storeName" to storeName)
        putAllStrings("storeId" to storeId)
        putAllStrings("cartId" to cartId)
        /**
         * Only the boolean goes through putAll with an explicit BooleanValue wrapper; every other
         * field uses putAllStrings.
         */
        putAll(mapOf("productAdded" to BooleanValue(productAdded)))
        /**
         * The recommendations arrive as one ready-made string and are stored verbatim, so nothing
         * here serializes them.
         */
        putAllStrings("recommendedProducts" to recommendedProductsStringify)
    }
) {
    @Serializable
    data class ImpulseTrackingProduct(
        val id: String,
        val name: String,
        val price: Double,
        val discount: String,
        val position: Int
    ) {
        /**
         * This secondary constructor takes the same values in a different order and forwards them
         * to the primary constructor. The two parameter type orders differ, so overload resolution
         * stays unambiguous.
         */
        constructor(
            id: String,
            price: Double,
            name: String,
            position: Int,
            discount: String
        ) : this(id, name, price, discount, position)
    }
}
