/*
 * Wires the guest map screen to GuestViewModel: map and address-selection state are read as
 * Compose state, and delivery-areas states are collected through GuestMapEventCollector to trigger
 * navigation. System back and every AddressScreen callback become actions sent to the view model's
 * processAction. GuestMapContent holds no view model and only maps callbacks to actions.
 */
package io.renvanor.customer.feature.onboarding.guest.presentation

import androidx.activity.compose.BackHandler
import androidx.compose.foundation.layout.navigationBarsPadding
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.getValue
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.LocalLifecycleOwner
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.repeatOnLifecycle

import io.renvanor.customer.common.address.presentation.AddressEvent2
import io.renvanor.customer.common.address.presentation.AddressScreen
import io.renvanor.customer.common.address.presentation.AddressSelectionEvent
import io.renvanor.customer.common.address.presentation.LocationCheckResult
import io.renvanor.customer.common.address.presentation.MapAction
import io.renvanor.customer.common.address.presentation.MapDialogAction
import io.renvanor.customer.common.address.presentation.MapViewState

@Composable
internal fun GuestMapScreen(
    viewModel: GuestViewModel,
    navigateBack: () -> Unit,
    navigateHome: () -> Unit
) {
    // collectAsState recomposes the screen each time either flow emits a new value.
    val mapState by viewModel.mapViewState.collectAsState()
    val selection by viewModel.addressSelectionEvent.collectAsState()
    val lifecycleOwner = LocalLifecycleOwner.current

    // The Unit key starts this effect once when the screen enters composition; repeatOnLifecycle
    // starts collection each time the lifecycle reaches STARTED and cancels it when the lifecycle
    // drops below STARTED, so navigation callbacks do not run while the screen is stopped.
    LaunchedEffect(Unit) {
        lifecycleOwner.lifecycle.repeatOnLifecycle(Lifecycle.State.STARTED) {
            viewModel.deliveryAreasState.collect(
                GuestMapEventCollector(
                    onBack = navigateBack,
                    onNavigateHome = navigateHome
                )
            )
        }
    }

    // Back presses go to the view model as BackClick instead of calling navigateBack directly.
    BackHandler(enabled = true) {
        viewModel.processAction(GuestAction.BackClick)
    }

    // The same processAction reference is passed for three parameter types, so it must accept
    // MapAction, GuestMapAction and MapDialogAction.
    GuestMapContent(
        mapState = mapState,
        selection = selection,
        onMapAction = viewModel::processAction,
        onGuestAction = viewModel::processAction,
        onDialogAction = viewModel::processAction
    )
}

@Composable
internal fun GuestMapContent(
    mapState: MapViewState,
    selection: AddressSelectionEvent,
    onMapAction: (MapAction) -> Unit,
    onGuestAction: (GuestMapAction) -> Unit,
    onDialogAction: (MapDialogAction) -> Unit
) {
    // Dismissing the dialog always sends LocationCheckUnavailable, while retry forwards the dialog
    // action that AddressScreen supplies.
    AddressScreen(
        state = mapState,
        dialogState = selection,
        onNavigateUpClick = { onGuestAction(GuestAction.BackClick) },
        onMovedToPositionFinished = { onMapAction(AddressEvent2.OnRetry) },
        onMarkerMoved = { onMapAction(AddressEvent2.OnMarkerMoved(it)) },
        onMyLocationClick = { onMapAction(AddressEvent2.OnDismiss) },
        onAddressSearch = { onMapAction(AddressEvent2.SearchEvent.OnSearch(it)) },
        onAddressSelected = { onMapAction(AddressEvent2.SearchEvent.OnSelect(it)) },
        onAddressSearchClear = { onMapAction(AddressEvent2.SearchEvent.OnSearchCleared) },
        onLocationPermissionGranted = { onMapAction(AddressEvent2.SimpleEvent.Confirm) },
        onLocationPermissionDenied = { onMapAction(AddressEvent2.SimpleEvent.Cancel) },
        onDialogDismissAction = { onDialogAction(LocationCheckResult.LocationCheckFailure.LocationCheckUnavailable) },
        onDialogRetryAction = { onDialogAction(it) },
        onPermissionDialogDismissed = { onMapAction(AddressEvent2.SimpleEvent.Dismiss) },
        onBrowseDeliveryAreasClick = { onMapAction(AddressEvent2.OnLoad) },
        modifier = Modifier.navigationBarsPadding(),
        onLocationClick = { onGuestAction(GuestAction.OnDeliveryAreasChange(it)) },
        onAddressSelect = { onGuestAction(GuestAction.ContinueClick) }
    )
}
