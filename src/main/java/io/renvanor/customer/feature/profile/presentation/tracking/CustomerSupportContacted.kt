/*
 * Screen-type customer-support event whose property map is built at construction from an optional
 * order state and an int screen code.
 */
package io.renvanor.customer.feature.profile.presentation.tracking

import androidx.appcompat.widget.a0
import androidx.compose.animation.core.h
import com.obtador.pookie.core.Event
import com.obtador.pookie.core.EventType
import io.renvanor.customer.feature.postorder.domain.OrderState

private const val SCREEN_PROPERTY = "screen"

data class CustomerSupportContacted(
    val latestOrderState: OrderState?,
    val screen: Int,
) : Event(
    eventName = "Customer Support Contacted",
    eventType = EventType.Screen,
    propertiesAndValues = buildMap {
        /**
         * orderStatus is left out when the state is null, whereas the sibling events send the
         * string "null".
         */
        latestOrderState?.let {
            this["orderStatus"] = latestOrderState.toString()
        }
        this[SCREEN_PROPERTY] = a0.b(screen)
    },
) {
    // The screen is an int code; its name is looked up for display
    override fun toString(): String =
        "CustomerSupportContacted(latestOrderState=$latestOrderState, screen=${a0.h(screen)})"

    // hashCode multiplies the state's hash by 31, using 0 when the state is null, and adds a value
    // derived from screen.
    override fun hashCode(): Int = (latestOrderState?.hashCode() ?: 0) * 31 + h.e(screen)
}
