package io.renvanor.customer.common.address.presentation

import androidx.compose.material.ModalBottomSheetState

/**
 * Runs `show()` inside a coroutine. Cancelling the caller's coroutine also cancels this call.
 */
internal suspend fun showSheet(sheetState: ModalBottomSheetState) {
    sheetState.show()
}
