/*
 * Builds the screen-type failure event for placing an order, with the reason, source, basket,
 * payment method and endpoint as strings. A boolean isNewInfra flag is always added, and the
 * provider error code only when one exists.
 */
package io.renvanor.customer.feature.purchasing.checkout.tracking

import com.obtador.pookie.core.Event
import com.obtador.pookie.core.EventType
import com.obtador.pookie.core.paramsOf

internal data class PlaceOrderFailedEvent(
    val basketId: String,
    val paymentMethod: String,
    val reason: String,
    val source: String,
    val endpoint: String,
    val isNewInfra: Boolean,
    val externalProviderErrorCode: String?,
) : Event(
    name = "Adyen Payment Failed",
    type = EventType.Screen,
    properties = paramsOf(
        "reason" to reason,
        "source" to source,
        "basketId" to basketId,
        "paymentMethod" to paymentMethod,
        "endpoint" to endpoint,
    ).apply {
        putBoolean("isNewInfra", isNewInfra)
        /**
         * A null error code leaves the externalProviderErrorCode key out entirely rather than
         * sending an empty value.
         */
        if (externalProviderErrorCode != null) {
            putAllStrings("externalProviderErrorCode" to externalProviderErrorCode)
        }
    }
)
