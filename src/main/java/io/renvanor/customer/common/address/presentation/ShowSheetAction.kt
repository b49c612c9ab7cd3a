/*
 * A no-argument action that launches a coroutine on the given scope, where showSheet hides the
 * sheet, then calls the optional done callback.
 */
package io.renvanor.customer.common.address.presentation

import androidx.compose.material.ModalBottomSheetState
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch

internal class ShowSheetAction(
    val scope: CoroutineScope,
    val onDone: (() -> Unit)?,
    val sheetState: ModalBottomSheetState,
) : () -> Unit {
    override fun invoke() {
        scope.launch {
            showSheet(sheetState)
        }

        // Runs right after the launch, without waiting for the hide to finish; a null onDone is
        // skipped.
        onDone?.invoke()
    }
}
