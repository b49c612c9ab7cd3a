package io.renvanor.customer.feature.checkout.presentation

import androidx.compose.material.ModalBottomSheetState
import androidx.compose.material.ModalBottomSheetValue
import androidx.compose.ui.focus.x
import androidx.compose.ui.platform.SoftwareKeyboardController

/**
 * Updates focus and the software keyboard depending on whether the sheet is hidden.
 */
private fun checkoutSheetEffect(
    sheetState: ModalBottomSheetState,
    focusManager: x,
    keyboardController: SoftwareKeyboardController?,
) {
    // Only Hidden takes the first branch; all other values take the second. A null keyboard
    // controller skips keyboard calls.
    if (sheetState.d() == ModalBottomSheetValue.Hidden) {
        focusManager.a()
        keyboardController?.a()
    } else {
        focusManager.c()
        keyboardController?.b()
    }
}
