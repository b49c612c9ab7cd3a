/*
 * Starts the bottom-sheet sync in a new child coroutine of the receiver scope, so the caller does
 * not wait for it.
 */
package io.renvanor.customer.feature.checkout.presentation

import androidx.compose.material.ModalBottomSheetState
import androidx.compose.runtime.State
import androidx.compose.ui.platform.SoftwareKeyboardController
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch

internal fun CoroutineScope.CheckoutScreenEffect2(
    state: State<CheckoutState>,
    keyboardController: SoftwareKeyboardController?,
    sheetState: ModalBottomSheetState
) {
    // Launching in the receiver scope means the sync is cancelled when that scope is cancelled.
    launch {
        ScreenStateCoroutine(state, keyboardController, sheetState)
    }
}
