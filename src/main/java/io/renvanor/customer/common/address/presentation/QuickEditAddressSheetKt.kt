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
import io.renvanor.customer.uicore.theme.RenvanorTheme
import io.renvanor.libraries.thejungle.foundation.LocalSpacings

/**
 * The caller owns modalBottomSheetState, so showing or hiding the sheet happens outside this
 * function. Content is drawn behind the sheet, and the edit and delete callbacks are passed
 * through unchanged.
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
                // The column's horizontal alignment centres the handle above the content.
                SheetHandle()
                // Height is a quarter of the sheet's maximum height constraint. With 800dp
                // available, this content gets 200dp, and the padding sits inside those 200dp.
                QuickEditAddressContent(
                    quickEditAddressViewState = quickEditAddressViewState,
                    onEdit = onEditAddressClick,
                    onDelete = onDeleteAddressClick,
                    modifier = Modifier
                        .fillMaxWidth(1f)
                        .fillMaxHeight(0.25f)
                        .padding(
                            horizontal = LocalSpacings.current.lg,
                            vertical = LocalSpacings.current.sm
                        )
                )
            }
        },
        sheetState = modalBottomSheetState,
        sheetShape = BottomSheetShape,
        sheetBackgroundColor = RenvanorTheme.colors.surface,
        content = content
    )
}
