/*
 * No-argument function object whose every call launches a coroutine in the given scope that calls
 * k on the stored sheet state, returning before that coroutine finishes.
 */
package io.renvanor.customer.feature.checkout.presentation

import androidx.compose.material.ExperimentalMaterialApi
import androidx.compose.material.z4
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch

@OptIn(ExperimentalMaterialApi::class)
class SheetLaunchAction(
    private val scope: CoroutineScope,
    private val sheetState: z4,
) : () -> Unit {
    override fun invoke() {
        scope.launch {
            sheetState.k()
        }
    }
}
