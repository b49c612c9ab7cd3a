/*
 * Builds a "Basket Error" screen event and fills its properties during construction: the numeric
 * type becomes a label, and the provider code is added only when it is non-null.
 */
package io.renvanor.customer.feature.purchasing.basket

import com.obtador.pookie.core.Event
import com.obtador.pookie.core.EventType
import com.obtador.pookie.core.PookieProperties

// basketErrorType is 1-based: weight, riders, category, out of stock
data class BasketErrorEvent(
    val basketErrorType: Int,
    val externalProviderErrorCode: String?
) : Event("Basket Error", EventType.Screen, properties = PookieProperties().apply {
    /**
     * A code outside 1 to 4, such as 0 or 5, throws during construction, so no event is created.
     */
    putString("errorType", when (basketErrorType) {
        1 -> "Weight"
        2 -> "Riders"
        3 -> "Category"
        4 -> "OOS"
        else -> throw NoWhenBranchMatchedException()
    })
    externalProviderErrorCode?.let { putString("externalProviderErrorCode", it) }
})
