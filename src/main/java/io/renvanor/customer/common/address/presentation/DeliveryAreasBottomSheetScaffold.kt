package io.renvanor.customer.common.address.presentation

import androidx.compose.foundation.layout.fillMaxHeight
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.material.ModalBottomSheetLayout
import androidx.compose.material.ModalBottomSheetState
import androidx.compose.material.ModalBottomSheetValue
import androidx.compose.runtime.Composable
import androidx.compose.runtime.rememberCoroutineScope
import androidx.compose.ui.Modifier
import io.renvanor.customer.common.address.domain.model.DeliveryArea
import io.renvanor.customer.common.address.presentation.model.DeliveryAreaState
import io.renvanor.customer.uicore.theme.AppShapes
import io.renvanor.customer.uicore.theme.AppTheme

/**
 * Sheet body scaffold for the delivery area picker.
 *
 * Renders a [ModalBottomSheetLayout] with the provided [content] inside.
 *
 * @param deliveryAreasViewState Current state of the delivery area list.
 * @param modalBottomSheetState Sheet state controller.
 * @param onAreaSelected Callback when a delivery area is selected (nullable).
 * @param onDismiss Callback on sheet dismiss (nullable).
 * @param content Body content composable lambda.
 */
@Composable
internal fun DeliveryAreasBottomSheetScaffold(
    deliveryAreasViewState: DeliveryAreaState,
    modalBottomSheetState: ModalBottomSheetState,
    onAreaSelected: ((DeliveryArea) -> Unit)? = null,
    onDismiss: (() -> Unit)? = null,
    content: @Composable () -> Unit,
) {
    // This scope is cancelled when the scaffold leaves composition, and any pending `showSheet`
    // call is cancelled with it.
    val coroutineScope = rememberCoroutineScope()
    // A new `ShowSheetAction` is created each time the sheet content recomposes. The list fills
    // the full width and 80% of the available height.
    ModalBottomSheetLayout(
        sheetState = modalBottomSheetState,
        sheetShape = AppShapes.largeShape,
        sheetContent = {
            // Runs the sheet state's action, then notifies onDismiss
            val sheetDismiss = ShowSheetAction(
                scope = coroutineScope,
                onDone = onDismiss,
                sheetState = modalBottomSheetState,
            )

            val listModifier = Modifier
                .fillMaxWidth()
                .fillMaxHeight(0.8f)
            DeliveryAreasScreen(
                // A hidden sheet stays composed, and its loading spinner (an endless animation) would
                // schedule frames without end: it gets the areas' state only while shown or opening.
                deliveryAreasViewState = if (modalBottomSheetState.isVisible || modalBottomSheetState.targetValue != ModalBottomSheetValue.Hidden) deliveryAreasViewState else DeliveryAreaState.Content(emptyList()),
                onNavigateUpClick = sheetDismiss,
                modifier = listModifier,
                onAddressClick = onAreaSelected,
            )
        },
        sheetBackgroundColor = AppTheme.colors.surface,
        content = {
            content()
        }
    )
}
