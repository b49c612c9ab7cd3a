/*
 * Resets the cart screen to its default action each time the bottom sheet settles hidden, watching
 * the Compose sheet state as a flow; it suspends until its coroutine is cancelled.
 */
package io.renvanor.customer.feature.checkout.presentation

import androidx.compose.material.ModalBottomSheetState
import androidx.compose.material.ModalBottomSheetValue
import androidx.compose.runtime.snapshotFlow
import io.renvanor.customer.feature.purchasing.cart.presentation.CartViewModel
import io.renvanor.customer.feature.purchasing.cart.presentation.model.CartScreenAction
import kotlinx.coroutines.flow.filter

internal suspend fun collectCartScreen(
    sheetState: ModalBottomSheetState,
    cartViewModel: CartViewModel
) {
    // snapshotFlow emits the current value first and then only on changes, so Default is sent once
    // per move into Hidden.
    snapshotFlow { sheetState.currentValue }
        .filter { it == ModalBottomSheetValue.Hidden }
        .collect {
            cartViewModel.onAction(CartScreenAction.Default)
        }
}
