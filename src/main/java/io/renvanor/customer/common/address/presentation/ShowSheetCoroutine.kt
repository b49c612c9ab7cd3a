package io.renvanor.customer.common.address.presentation

import androidx.compose.material.ModalBottomSheetState

/**
 * Runs `k()` inside a coroutine. Cancelling the caller's coroutine also cancels this call.
 */
internal suspend fun showSheet(sheetState: ModalBottomSheetState) {
    sheetState.k()
}
