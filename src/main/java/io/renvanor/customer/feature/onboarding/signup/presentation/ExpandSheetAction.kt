/*
 * Wraps a scope and an optional n0 as a no-argument callback, and each call launches
 * SheetExpandEffect in that scope without waiting for it.
 */
package io.renvanor.customer.feature.onboarding.signup.presentation

import androidx.compose.material.n0
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch

internal class ExpandSheetAction(
    private val scope: CoroutineScope,
    private val sheetState: n0?
) : () -> Unit {
    override fun invoke() {
        scope.launch { SheetExpandEffect(sheetState) }
    }
}
