/*
 * Wraps the screen content in a modal bottom sheet for the selected address. QuickEditAddressSheet
 * sets up ModalBottomSheetLayout with the caller's sheet state, the app sheet shape and the
 * surface colour. The caller's content is drawn behind the sheet. The sheet body is a centred
 * column holding a handle and then QuickEditAddressContent. That content reads the address from
 * the selected state and passes the same address back to the edit and delete callbacks. The caller
 * opens and closes the sheet through the ModalBottomSheetState it owns.
 */
package io.renvanor.customer.common.address.presentation

import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxHeight
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.material.ExperimentalMaterialApi
import androidx.compose.material.ModalBottomSheetLayout
import androidx.compose.material.ModalBottomSheetState
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import io.renvanor.customer.common.address.presentation.model.Address
import io.renvanor.customer.common.address.presentation.model.SelectedAddressState
import io.renvanor.customer.uicore.component.SheetHandle
import io.renvanor.customer.uicore.theme.BottomSheetShape
import io.renvanor.customer.uicore.theme.AppTheme
import io.renvanor.libraries.thejungle.foundation.LocalJungleDimensions
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.material.MaterialTheme
import androidx.compose.material.Text
import androidx.compose.ui.res.stringResource
import com.dravirel.getgoodys.R
import io.renvanor.customer.uicore.component.Button
import io.renvanor.customer.uicore.component.ButtonVariant

/**
 * The opt-in is required because ModalBottomSheetLayout and ModalBottomSheetState are experimental
 * Material APIs.
 */
@OptIn(ExperimentalMaterialApi::class)
@Composable
fun QuickEditAddressSheet(
    quickEditAddressViewState: SelectedAddressState,
    modalBottomSheetState: ModalBottomSheetState,
    onEditAddressClick: (Address) -> Unit,
    onDeleteAddressClick: (Address) -> Unit,
    content: @Composable () -> Unit
) {
    ModalBottomSheetLayout(
        sheetContent = {
            Column(
                horizontalAlignment = Alignment.CenterHorizontally
            ) {
                SheetHandle()
                // The body fills the full width but only a quarter of the height the sheet offers.
                // It is padded by grid3 horizontally and grid1 vertically.
                QuickEditAddressContent(
                    quickEditAddressViewState = quickEditAddressViewState,
                    onEdit = onEditAddressClick,
                    onDelete = onDeleteAddressClick,
                    modifier = Modifier
                        .fillMaxWidth(1f)
                        .fillMaxHeight(0.25f)
                        .padding(
                            horizontal = LocalJungleDimensions.current.grid3,
                            vertical = LocalJungleDimensions.current.grid1
                        )
                )
            }
        },
        sheetState = modalBottomSheetState,
        sheetShape = BottomSheetShape,
        sheetBackgroundColor = AppTheme.colors.surface,
        content = content
    )
}

/**
 * The sheet's body: the address with its edit and delete buttons; no address shows nothing.
 */
@Composable
private fun QuickEditAddressContent(
    quickEditAddressViewState: SelectedAddressState,
    onEdit: (Address) -> Unit,
    onDelete: (Address) -> Unit,
    modifier: Modifier
) {
    // For any state other than Content, the function returns early and emits nothing. The sheet
    // then shows only its handle.
    val address = (quickEditAddressViewState as? SelectedAddressState.Content)?.address ?: return
    // Every child is separated by grid2 spacing.
    Column(modifier = modifier, verticalArrangement = Arrangement.spacedBy(LocalJungleDimensions.current.grid2)) {
        Text(text = address.name, style = MaterialTheme.typography.h3)
        Text(text = address.street, style = MaterialTheme.typography.body2)
        // The click lambdas capture the address read in this composition, so the callbacks receive
        // the address that is shown.
        Button(onClick = { onEdit(address) }, text = stringResource(R.string.common_button_edit), modifier = Modifier.fillMaxWidth())
        // The delete button uses the secondary variant, which sets it apart from edit.
        Button(onClick = { onDelete(address) }, text = stringResource(R.string.common_button_delete),
            modifier = Modifier.fillMaxWidth(), variant = ButtonVariant.SECONDARY)
    }
}
