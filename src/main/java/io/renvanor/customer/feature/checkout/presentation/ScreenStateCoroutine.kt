/*
 * Maps the checkout bottom sheet state onto the modal sheet: the error state hides the sheet, and
 * every other state shows it.
 */
package io.renvanor.customer.feature.checkout.presentation

import androidx.compose.material.ModalBottomSheetState
import androidx.compose.runtime.State
import androidx.compose.ui.platform.SoftwareKeyboardController

internal suspend fun ScreenStateCoroutine(
    state: State<CheckoutState>,
    keyboardController: SoftwareKeyboardController?,
    sheetState: ModalBottomSheetState
) = if (state.value.checkoutBottomSheetState == CheckoutBlockerState.ErrorState) {
    // The keyboard is hidden before the sheet, and nothing happens here when no controller is
    // available.
    keyboardController?.hide()
    // hide and show are suspending calls that return once the sheet animation ends.
    sheetState.hide()
} else sheetState.show()
