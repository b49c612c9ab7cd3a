/*
 * Shows the empty-cart banner and then requests navigation to shopping.
 */
package io.renvanor.customer.feature.purchasing.cart.presentation

import io.renvanor.customer.feature.purchasing.cart.presentation.model.BottomSheetState
import io.renvanor.customer.feature.purchasing.cart.presentation.model.CartEvent
import kotlinx.coroutines.flow.update

internal suspend fun CartViewModel.NavigateToShopping() {
    // The state changes before the event is sent, so the banner is already set when the event goes
    // out.
    state.update {
        it.copy(bannerError = BottomSheetState.CartEmptyBanner)
    }
    events.send(CartEvent.NavigateToShoppingEvent)
}
