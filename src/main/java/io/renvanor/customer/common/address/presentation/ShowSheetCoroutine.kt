package io.renvanor.customer.common.address.presentation

import androidx.compose.material.ModalBottomSheetState

/**
 * Hides the delivery-areas sheet: its navigate-up (the sheet's dismiss) runs this. Cancelling the
 * caller's coroutine also cancels this call.
 */
internal suspend fun showSheet(sheetState: ModalBottomSheetState) {
    sheetState.hide()
}
