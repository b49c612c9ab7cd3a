package io.renvanor.customer.common.address.presentation

import androidx.compose.material.ExperimentalMaterialApi
import androidx.compose.material.ModalBottomSheetState
import androidx.compose.material.ModalBottomSheetValue
import androidx.compose.material.SnackbarHostState
import androidx.compose.material.rememberModalBottomSheetState
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import io.renvanor.customer.common.address.presentation.model.Address
import io.renvanor.customer.common.address.presentation.model.SelectedAddressState
import io.renvanor.customer.common.ui.AppScaffold

/**
 * The address list's frame: the quick-edit sheet of the address the state holds over a scaffold
 * with the title and the snackbars; the main content gets the sheet's state to open it.
 */
@OptIn(ExperimentalMaterialApi::class)
@Composable
fun AddressListScaffold(
    stateStatus: AddressListViewState,
    snackbarHostState: SnackbarHostState,
    modifier: Modifier,
    confirmAddressAction: (Address) -> Unit,
    deleteAddressAction: (Address) -> Unit,
    titleComposable: @Composable () -> Unit,
    mainContentComposable: @Composable (ModalBottomSheetState?) -> Unit,
) {
    val sheetState = rememberModalBottomSheetState(ModalBottomSheetValue.Hidden)
    QuickEditAddressSheet(
        quickEditAddressViewState = (stateStatus as? AddressListViewState.Content)?.quickEditViewState ?: SelectedAddressState.Empty,
        modalBottomSheetState = sheetState,
        onEditAddressClick = confirmAddressAction,
        onDeleteAddressClick = deleteAddressAction,
    ) {
        AppScaffold(snackbarHostState = snackbarHostState, modifier = modifier, topBar = titleComposable) {
            mainContentComposable(sheetState)
        }
    }
}
