/*
 * Connects an AddressListViewModel to the address list UI. AddressListRoute collects the view
 * model's state, starts two long-lived effects that turn view model events into snackbars and
 * navigation callbacks, and passes the state to Content. Content draws the scaffold and maps its
 * callbacks to AddressListAction values sent back through processAction. State flows down as
 * AddressListViewState, and user input flows up only as actions.
 */
package io.renvanor.customer.feature.profile.address.list.view

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.systemBarsPadding
import androidx.compose.material.SnackbarHostState
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.getValue
import androidx.compose.runtime.remember
import androidx.compose.runtime.rememberCoroutineScope
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.RectangleShape
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.platform.LocalLifecycleOwner
import androidx.compose.ui.res.stringResource
import androidx.lifecycle.compose.collectAsStateWithLifecycle
import com.dravirel.getgoodys.R
import io.renvanor.common.testTags.TestTagContainer
import io.renvanor.customer.common.address.presentation.AddressListScaffold
import io.renvanor.customer.common.address.presentation.AddressListScreen
import io.renvanor.customer.common.address.presentation.AddressListViewState
import io.renvanor.customer.feature.profile.address.list.presentation.AddressListAction
import io.renvanor.customer.feature.profile.address.list.presentation.AddressListViewModel
import io.renvanor.customer.uicore.component.Chip
import io.renvanor.customer.uicore.theme.AppTheme
import kotlinx.coroutines.launch

/**
 * The navigate callbacks and sourceScreen are not used here directly; they are handed to the
 * navigation collector, which decides when to call them.
 */
@Composable
@Suppress("LongMethod")
internal fun AddressListRoute(
    viewModel: AddressListViewModel,
    navigateBack: () -> Unit,
    navigateToMap: () -> Unit,
    navigateToEditAddress: () -> Unit,
    sourceScreen: String
) {
    val lifecycleOwner = LocalLifecycleOwner.current
    // remember keeps one SnackbarHostState across recompositions, so the snackbar collector and
    // the scaffold always share the same host.
    val snackbarHostState = remember { SnackbarHostState() }
    val context = LocalContext.current

    // Collection pauses while the lifecycle is below STARTED, so state updates are not collected
    // in the background.
    val uiState by viewModel.state.collectAsStateWithLifecycle()

    // Wrapping the effects and the content in the tagged container gives tests one tag for the
    // whole screen.
    TestTagContainer(stringResource(R.string.test_tag_address_screen)) {

        // region State Collectors
        LaunchedEffect(Unit) {
            // Keyed on Unit, this effect starts once when the route enters composition and is
            // cancelled when it leaves, so recompositions do not restart the collector.
            SnackbarEffectCollector(
                viewModel = viewModel,
                context = context,
                snackbarHostState = snackbarHostState
            )
        }

        // Navigation gets its own effect so it runs alongside the snackbar collector instead of
        // waiting for that collector to return.
        LaunchedEffect(Unit) {
            NavigationEffectCollector(
                lifecycleOwner = lifecycleOwner,
                viewModel = viewModel,
                sourceScreen = sourceScreen,
                navigateBack = navigateBack,
                navigateToMap = navigateToMap,
                navigateToEditAddress = navigateToEditAddress
            )
        }
        // endregion

        Content(
            state = uiState,
            snackbarHostState = snackbarHostState,
            onAction = viewModel::processAction
        )
    }
}

@Composable
internal fun Content(
    state: AddressListViewState,
    snackbarHostState: SnackbarHostState,
    onAction: (AddressListAction) -> Unit,
) {
    // This scope belongs to Content's composition, which lets a plain click callback launch the
    // suspending sheet show.
    val coroutineScope = rememberCoroutineScope()

    val colors = AppTheme.colors

    // The background is applied before systemBarsPadding, so the primary color fills behind the
    // system bars while the content is inset.
    val stateModifier = Modifier.background(
        color = colors.primary,
        shape = RectangleShape
    ).systemBarsPadding()

    // The edit callback starts showing the sheet and sends the action right away, without waiting
    // for the animation. When sheetState is null, only the action is sent.
    AddressListScaffold(
        stateStatus = state,
        snackbarHostState = snackbarHostState,
        modifier = stateModifier,
        confirmAddressAction = { address -> onAction(AddressListAction.OnUpdateAddressClicked(address)) },
        deleteAddressAction = { address -> onAction(AddressListAction.OnDeleteAddressClicked(address)) },
        titleComposable = {
            Chip(
                text = stringResource(R.string.address_title),
                onClick = { onAction(AddressListAction.BackClicked) }
            )
        },
        mainContentComposable = { sheetState ->
            AddressListScreen(
                addressListViewState = state,
                onAddAddressClick = { onAction(AddressListAction.AddAddressClicked) },
                onEditAddressClick = { address ->
                    coroutineScope.launch { sheetState?.show() }
                    onAction(AddressListAction.OnEditAddressClicked(address))
                },
                onAddressChangeConfirm = { address -> onAction(AddressListAction.ConfirmAddressAction.Confirm(address)) },
                onAddressChangeDismiss = { onAction(AddressListAction.ConfirmAddressAction.DismissAddress) },
                onDeleteAddressDialogConfirm = { addressId -> onAction(AddressListAction.ConfirmAddressIdAction.Confirm(addressId)) },
                onDeleteAddressDialogDismiss = { onAction(AddressListAction.ConfirmAddressIdAction.DismissAddressId) },
                onAddressSelected = { address -> onAction(AddressListAction.OnAddressClicked(address)) }
            )
        }
    )
}
