/*
 * Launches a coroutine on the given scope to act on the sheet state, then calls the optional
 * dismiss callback at once without waiting for it.
 */
package io.renvanor.customer.feature.onboarding.common.presentation

import androidx.compose.material.n0
import kotlinx.coroutines.d0
import kotlinx.coroutines.launch

class DismissSheetAction(
    private val scope: d0,
    private val onDismiss: (() -> Unit)?,
    private val sheetState: n0
) : () -> Unit {
    override operator fun invoke() {
        scope.launch {
            sheetState.b.k()
        }
        onDismiss?.invoke()
    }
}
