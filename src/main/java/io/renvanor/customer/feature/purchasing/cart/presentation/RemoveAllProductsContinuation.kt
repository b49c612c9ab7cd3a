/*
 * Launches in viewModelScope and records CART_CLEARED before clearing, so the event is tracked
 * even if clearCart then fails.
 */
package io.renvanor.customer.feature.purchasing.cart.presentation

import androidx.lifecycle.viewModelScope
import io.renvanor.customer.feature.checkout.presentation.tracking.CheckoutTrackingEvent
import kotlinx.coroutines.launch

internal fun CartViewModel.runRemoveAllProducts() {
    viewModelScope.launch {
        analytics.tracker.track(CheckoutTrackingEvent.CART_CLEARED)
        clearCartUseCase.clearCart()
    }
}
