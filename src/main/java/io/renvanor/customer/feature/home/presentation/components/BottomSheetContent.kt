/*
 * Builds the body of a modal bottom sheet from a ContentState. The store-closed state shows a
 * two-button sheet and opens the sheet. The empty state closes the sheet and leaves a one-dp
 * spacer. The caller's two actions go straight to the positive and negative buttons.
 */
package io.renvanor.customer.feature.home.presentation.components

import androidx.compose.foundation.layout.ColumnScope
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.height
import androidx.compose.material.ExperimentalMaterialApi
import androidx.compose.material.ModalBottomSheetState
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp
import io.renvanor.customer.common.storestatus.view.StoreClosedBottomSheet

/**
 * Returns a composable lambda with a ColumnScope receiver instead of being a composable itself, so
 * it can be handed to a sheet layout as its content.
 */
@OptIn(ExperimentalMaterialApi::class)
internal fun bottomSheetContent(
    uiState: ContentState,
    sheetState: ModalBottomSheetState,
    onPrimaryAction: () -> Unit,
    onSecondaryAction: () -> Unit
): @Composable ColumnScope.() -> Unit = {
    when (val state = uiState) {
        is ContentState.StoreClosed -> {
            // Opens the sheet while the store-closed content is shown.
            LaunchedEffect(Unit) {
                // show() is a suspend call, so it must run in a LaunchedEffect; the Unit key runs
                // it once each time this branch enters composition, not on every recomposition.
                sheetState.show()
            }
            StoreClosedBottomSheet(
                title = state.storeClosedViewState.title,
                description = state.storeClosedViewState.description,
                descriptionHighlight = state.storeClosedViewState.descriptionHighlight,
                positiveButtonText = state.storeClosedViewState.positiveButtonText,
                onPositiveButtonClick = onPrimaryAction,
                negativeButtonText = state.storeClosedViewState.negativeButtonText,
                onNegativeButtonClick = onSecondaryAction
            )
        }
        ContentState.Empty -> {
            // Nothing to show: hide the sheet.
            LaunchedEffect(Unit) {
                sheetState.hide()
            }
            // Keeps this branch from emitting no layout at all inside the column while the sheet
            // closes.
            Spacer(modifier = Modifier.height(1.dp))
        }
    }
}
