/*
 * Renders a customer's saved addresses as a Compose screen that switches between a loading
 * spinner, an empty-state panel and a scrollable list of address cards. AddressListScreen reads an
 * AddressListViewState and routes to these views, passing the caller's callbacks down unchanged,
 * so the composables here hold no state of their own. For a non-empty list it also composes
 * AddressListItem, which shows a delete or address-change dialog based on the state's dialogState.
 * Every user action goes back to the caller through those callbacks, and the caller is expected to
 * produce a new view state.
 */
package io.renvanor.customer.common.address.presentation

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.foundation.lazy.items
import androidx.compose.material.MaterialTheme
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import com.dravirel.getgoodys.R
import io.renvanor.common.extensions.testTag
import io.renvanor.customer.uicore.component.Button
import io.renvanor.customer.uicore.component.addressEmptyListPopup
import io.renvanor.customer.uicore.component.ConfirmationDialog
import io.renvanor.customer.uicore.component.LoadingIndicator
import io.renvanor.customer.uicore.component.internal.DialogMessage
import io.renvanor.customer.common.address.presentation.components.AddressCard
import io.renvanor.customer.common.address.presentation.model.Address
import io.renvanor.customer.feature.profile.address.list.view.ClearCartConfirmationDialog
import io.renvanor.libraries.thejungle.foundation.LocalSpacing

@Composable
fun AddressListContent(modifier: Modifier, defaultAddressId: String,
                       addresses: List<Address>, onEdit: (Address) -> Unit,
                       onAddAddress: () -> Unit, onSelect: ((Address) -> Unit)? = null) {
    // The button sits below the list instead of inside it, so it stays visible however long the
    // list grows.
    Column(modifier = modifier) {
        // Weight 1f gives the list only the height the Add button leaves over, which keeps the
        // button pinned to the bottom.
        LazyColumn(modifier = Modifier
            .weight(1f), contentPadding = PaddingValues(vertical = LocalSpacing.current.s_2),
            verticalArrangement = Arrangement.spacedBy(LocalSpacing.current.s_4)) {
            // Ids are used as lazy-list keys, and Compose rejects duplicate keys, so every address
            // id in the list must be unique.
            items(addresses, key = { address -> address.id }) { address ->
                AddressCard(address = address,
                    buttonText = stringResource(R.string.common_button_edit),
                    selected = defaultAddressId == address.id,
                    onClick = onSelect,
                    onEdit = { onEdit.invoke(address) })
            }
        }
        // This test tag is also used by the button in EmptyAddressList, so a test finds the add
        // button by one tag whether or not the list is empty.
        Button(onClick = onAddAddress,  // add address button
            text = stringResource(R.string.common_button_add_address), modifier = Modifier
                .fillMaxWidth()
                .testTag(
                    stringResource(
                        R.string.test_tag_address_add_address_button
                    )
                ))
    }
}

@Composable
fun AddressListScreen(addressListViewState: AddressListViewState, onAddAddressClick: () -> Unit,
                      onEditAddressClick: (Address) -> Unit,
                      onAddressChangeConfirm: (Address) -> Unit,
                      onAddressChangeDismiss: () -> Unit,
                      onDeleteAddressDialogConfirm: (String) -> Unit,
                      onDeleteAddressDialogDismiss: () -> Unit,
                      modifier: Modifier = Modifier, onAddressSelected: ((Address) -> Unit)? = null) {
    Column(modifier = modifier) {

        // The dialog state is only consulted on the non-empty branch, so an empty list never shows
        // a dialog.
        when (addressListViewState) {
            is AddressListViewState.Loading -> LoadingIndicator()
            is AddressListViewState.Content -> {
                val addresses = remember(addressListViewState.addressList) { addressListViewState.addressList }
                // An empty list takes this branch even while dialogState is set.
                if (addresses.isEmpty()) {
                    EmptyAddressList(Modifier.padding(
                        horizontal = LocalSpacing.current.s_2,
                        vertical = LocalSpacing.current.s_4
                    ), onAddAddressClick)
                } else {
                    // The dialog and the list are both emitted into the same Column, so the list
                    // remains composed underneath any open dialog.
                    AddressListItem(dialogState = addressListViewState.dialogState,
                        onConfirmAddressChange = onAddressChangeConfirm,
                        onDismiss = onAddressChangeDismiss,
                        onDeleteAddress = onDeleteAddressDialogConfirm,
                        onDialogDismiss = onDeleteAddressDialogDismiss)
                    // onAddressSelected defaults to null here and is forwarded as is, so
                    // AddressCard gets no select handler unless the caller supplies one.
                    LoadedAddressList(addressListViewState, onAddAddressClick, onEditAddressClick, onAddressSelected)
                }
            }
        }

    }
}

@Composable
fun LoadingIndicator() {
    Box(modifier = Modifier.fillMaxSize(), contentAlignment = Alignment.Center) {
        // The named color and modifier arguments match the imported uicore indicator, not this
        // no-argument wrapper, which centres it in the full available space at size s_8.
        LoadingIndicator(
            color = MaterialTheme.colors.primary,
            modifier = Modifier
                .size(LocalSpacing.current.s_8)
        )
    }
}

@Composable
fun LoadedAddressList(state: AddressListViewState.Content, onAddAddressClick: () -> Unit,
                      onEditAddressClick: (Address) -> Unit, onAddressSelected: ((Address) -> Unit)? = null) {
    // The side padding is s_2 and the bottom padding is s_4, with no top padding here, since the
    // LazyColumn already adds s_2 of vertical content padding.
    AddressListContent(modifier = Modifier
        .fillMaxSize()
        .padding(
            PaddingValues(
                start = LocalSpacing.current.s_2,
                end = LocalSpacing.current.s_2,
                bottom = LocalSpacing.current.s_4
            )
        ), state.defaultAddressId, state.addressList,
        onEdit = { address -> onEditAddressClick(address) },
        onAddAddress = onAddAddressClick,
        onSelect = onAddressSelected)
}

// Shows the dialog that matches the current dialog state, if any.
@Composable
fun AddressListItem(dialogState: AddressListEvent, onConfirmAddressChange: (Address) -> Unit,
                    onDismiss: () -> Unit, onDeleteAddress: (String) -> Unit,
                    onDialogDismiss: () -> Unit) {
    // A delete confirmation reports only the address id, while an address-change confirmation
    // reports the whole Address, and DismissEvent renders nothing.
    when (dialogState) {
        is AddressListEvent.Delete -> ConfirmationDialog(
            title = stringResource(R.string.address_delete_dialog_title),
            message = DialogMessage.Text(stringResource(R.string.address_delete_dialog_message, dialogState.addressName)),
            confirmText = stringResource(R.string.common_button_delete),
            cancelText = stringResource(R.string.common_button_cancel),
            onConfirm = { onDeleteAddress(dialogState.addressId) }, onDismiss = onDialogDismiss,
            modifier = Modifier.testTag(stringResource(R.string.test_tag_delete_address_dialog)))
        is AddressListEvent.ConfirmAddressChange -> ClearCartConfirmationDialog(onConfirm = { onConfirmAddressChange(dialogState.address) },
            onDismiss = onDismiss)
        is AddressListEvent.DismissEvent -> {}
    }
}

@Composable
fun EmptyAddressList(modifier: Modifier, onAddAddressClick: () -> Unit) {
    Column(modifier = modifier) {
        // Weight 1f makes the empty-state panel take all the height above the Add button, and the
        // panel content is centred inside it.
        Box(modifier = Modifier
            .fillMaxSize()
            .weight(1f)
            .testTag(stringResource(R.string.test_tag_address_empty)),
            contentAlignment = Alignment.Center) {
            addressEmptyListPopup()
        }
        Button(onClick = onAddAddressClick,  // add address button
            text = stringResource(R.string.common_button_add_address), modifier = Modifier
                .fillMaxWidth()
                .testTag(
                    stringResource(
                        R.string.test_tag_address_add_address_button
                    )
                ))
    }
}
