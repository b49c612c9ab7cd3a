/*
 * Draws the address form from two view-model flows. uiState drives the form, title and buttons,
 * and state picks the dialog drawn over them. Form input goes back as AddressEvent through the
 * form's lambda wrappers. Buttons and dialogs send EditAddressAction instead. Saving runs in a
 * coroutine that builds the address and calls updateAddress. The screen leaves either from the
 * title chip directly or from a NavigateBack event.
 */
package io.renvanor.customer.feature.profile.address.editaddress.presentation

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.material.Scaffold
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.getValue
import androidx.compose.runtime.rememberCoroutineScope
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.res.stringResource
import com.dravirel.getgoodys.R
import io.renvanor.customer.common.address.presentation.AddressEvent
import io.renvanor.customer.common.address.presentation.components.addressForm
import io.renvanor.customer.feature.onboarding.address.saveaddress.presentation.BackClickLambda
import io.renvanor.customer.feature.onboarding.address.saveaddress.presentation.ClearClickLambda
import io.renvanor.customer.feature.onboarding.address.saveaddress.presentation.ContinueClickLambda
import io.renvanor.customer.feature.onboarding.address.saveaddress.presentation.ErrorMessageLambda
import io.renvanor.customer.feature.onboarding.address.saveaddress.presentation.FocusChangeLambda
import io.renvanor.customer.feature.onboarding.address.saveaddress.presentation.TextChangeLambda
import io.renvanor.customer.feature.onboarding.common.presentation.components.ErrorDialog
import io.renvanor.customer.feature.profile.address.list.view.ClearCartConfirmationDialog
import io.renvanor.customer.uicore.component.Button
import io.renvanor.customer.uicore.component.ButtonVariant
import io.renvanor.customer.uicore.component.Chip
import io.renvanor.customer.uicore.component.ConfirmationDialog
import io.renvanor.customer.uicore.component.internal.DialogMessage
import io.renvanor.libraries.thejungle.foundation.LocalJungleDimensions
import kotlinx.coroutines.launch

/**
 * The address details of the profile: the form of the address cached under "address", saved
 * through the view model; an address that has an id can be deleted. The title goes back.
 */
@Composable
internal fun EditAddressScreen(viewModel: EditAddressViewModel, navigateBack: () -> Unit) {
    // Holds the form, two loading flags and canDelete; canDelete picks both the title text and
    // whether the delete button appears.
    val formState by viewModel.uiState.collectAsState()
    // Each AddressUiState case maps to one dialog in the when at the end.
    val dialogState by viewModel.state.collectAsState()
    // The scope is tied to the composition, so a save still running is cancelled when the screen
    // leaves composition.
    val scope = rememberCoroutineScope()
    // Passed to ErrorMessageLambda together with onEvent.
    val context = LocalContext.current
    // The (AddressEvent) -> Unit type selects the processAction overload that takes AddressEvent,
    // and every form lambda shares this one reference.
    val onEvent: (AddressEvent) -> Unit = viewModel::processAction
    // The form is filled from the cache before the events are collected.
    LaunchedEffect(Unit) {
        // LaunchedEffect(Unit) does not restart on recomposition, so Back is sent once each time
        // the screen enters composition. The collect below suspends for the life of the effect.
        viewModel.processAction(AddressEvent.Back)
        // Events other than NavigateBack are dropped by this collector.
        viewModel.eventFlow.collect { if (it == EditAddressEvent.NavigateBack) navigateBack() }
    }
    // grid3 pads the column and grid2 spaces its children.
    val dimensions = LocalJungleDimensions.current
    // The chip calls navigateBack directly, without a round trip through the view model.
    Scaffold(topBar = {
        Chip(
            text = stringResource(if (formState.canDelete) R.string.address_edit_title else R.string.address_add_new_title),
            onClick = navigateBack,
        )
    }) { padding ->
        Column(
            modifier = Modifier.fillMaxSize().padding(padding).padding(dimensions.grid3),
            verticalArrangement = Arrangement.spacedBy(dimensions.grid2),
        ) {
            // The form shows loading from isAddressLoading. Every wrapper forwards to
            // processAction through onEvent.
            addressForm(
                formState.addressFormState.addressForm,
                formState.isAddressLoading,
                BackClickLambda(onEvent),
                TextChangeLambda(onEvent),
                ContinueClickLambda(onEvent),
                ErrorMessageLambda(context, onEvent),
                FocusChangeLambda(onEvent),
                ClearClickLambda(onEvent),
            )
            // A null from buildCustomerAddress sends nothing. This path calls updateAddress with
            // false, while the conflict dialog's resend goes through Save.Update. The button is
            // enabled only for a valid form that is not loading; a valid form while
            // isAddressLoading is true stays disabled. Its spinner follows a different flag,
            // addressFormState.isLoading.
            Button(
                onClick = { scope.launch { viewModel.buildCustomerAddress()?.let { viewModel.updateAddress(it, false) } } },
                text = stringResource(R.string.common_button_save_address),
                modifier = Modifier.fillMaxWidth(),
                enabled = !formState.isAddressLoading && formState.addressFormState.addressForm.isValid,
                loading = formState.addressFormState.isLoading,
            )
            // The click only sends ConfirmEdit. The delete confirmation appears once state turns
            // to Error.
            if (formState.canDelete) {
                Button(
                    onClick = { viewModel.processAction(EditAddressAction.ConfirmEdit) },
                    text = stringResource(R.string.common_button_delete),
                    modifier = Modifier.fillMaxWidth(),
                    variant = ButtonVariant.SECONDARY,
                )
            }
        }
    }
    // Error shows the delete confirmation with the address name. Conflict shows the clear-cart
    // dialog, which resends dialog.address via Save.Update. Failed shows the error dialog with
    // dismiss and retry.
    when (val dialog = dialogState) {
        is AddressUiState.Error -> ConfirmationDialog(
            title = stringResource(R.string.address_delete_dialog_title),
            message = DialogMessage.Text(stringResource(R.string.address_delete_dialog_message, dialog.addressName)),
            confirmText = stringResource(R.string.common_button_delete),
            cancelText = stringResource(R.string.common_button_cancel),
            onConfirm = { viewModel.processAction(EditAddressAction.Delete.Confirm) },
            onDismiss = { viewModel.processAction(EditAddressAction.Delete.Cancel) },
        )
        is AddressUiState.Conflict -> ClearCartConfirmationDialog(
            onConfirm = { viewModel.processAction(EditAddressAction.Save.Update(dialog.address)) },
            onDismiss = { viewModel.processAction(EditAddressAction.Save.Cancel) },
        )
        is AddressUiState.Failed -> ErrorDialog(
            onDismiss = { viewModel.processAction(EditAddressAction.Dismiss.Error) },
            onTryAgainClicked = { viewModel.processAction(EditAddressAction.Dismiss.Retry) },
        )
        // Idle draws no dialog.
        AddressUiState.Idle -> Unit
    }
}
