/*
 * Wraps the bottom sheet's visibility as a function, so snapshotFlow can read it and emit again
 * whenever it changes.
 */
package io.renvanor.customer.feature.search

import androidx.compose.material.ExperimentalMaterialApi
import androidx.compose.material.ModalBottomSheetState

@OptIn(ExperimentalMaterialApi::class)
class ScaffoldStateProvider(private val sheetState: ModalBottomSheetState) :
    () -> Boolean {
    override fun invoke(): Boolean {
        return sheetState.isVisible
    }
}
