/*
 * Shows the cart bottom sheet and keeps the modal sheet state in step with the cart view model.
 * One effect reacts to store-closed actions, and another reacts to the cart sheet becoming None.
 */
package io.renvanor.customer.feature.checkout.presentation

import androidx.compose.foundation.layout.ColumnScope
import androidx.compose.material.ModalBottomSheetState
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.State
import io.renvanor.customer.feature.purchasing.cart.presentation.CartViewModel
import io.renvanor.customer.feature.purchasing.cart.presentation.model.CartScreenState
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch

@Composable
private fun ColumnScope.CheckoutBottomSheetContent(
    cartState: State<CartScreenState>,
    cartViewModel: CartViewModel,
    onDismiss: () -> Unit,
    sheetState: ModalBottomSheetState,
    coroutineScope: CoroutineScope,
) {
    CartBottomSheet(
        bottomSheetState = cartState.value.bottomSheetState,
        actionHandler = CartActionHandler(cartViewModel),
        onDismiss = onDismiss,
        sheetState = sheetState,
    )
    // Keyed on Unit, so collection starts once on first composition and lasts until this content
    // leaves composition; actions other than ShowStoreClosed are ignored.
    LaunchedEffect(Unit) {
        cartViewModel.screenActions.collect { action: CartAction ->
            when (action) {
                is CartAction.ShowStoreClosed -> {
                    cartViewModel.setStoreOpen()
                    sheetState.b()
                }

                else -> Unit
            }
        }
    }
    // Reruns whenever the cart sheet state changes; launching in the caller's scope lets the sheet
    // call outlive this effect's restart.
    LaunchedEffect(cartState.value.bottomSheetState) {
        if (cartState.value.bottomSheetState == CartScreenState.CartScreenSheet.None) {
            coroutineScope.launch {
                sheetState.b()
            }
        }
    }
}
