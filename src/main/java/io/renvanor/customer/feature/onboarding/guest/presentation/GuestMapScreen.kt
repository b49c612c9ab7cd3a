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

import io.renvanor.customer.common.address.presentation.AddressScreen
import io.renvanor.customer.common.address.presentation.AddressSelectionEvent
import io.renvanor.customer.common.address.presentation.MapAction
import io.renvanor.customer.common.address.presentation.MapDialogAction
import io.renvanor.customer.common.address.presentation.MapViewState

@Composable
fun GuestMapScreen(
    viewModel: GuestViewModel,
    navigateBack: () -> Unit,
    navigateHome: () -> Unit
) {
    val mapState by viewModel.mapViewState.collectAsState()
    val selection by viewModel.addressSelectionEvent.collectAsState()
    val lifecycleOwner = LocalLifecycleOwner.current

    // Runs once while this screen is in composition. repeatOnLifecycle collects only while the
    // lifecycle is at least STARTED and restarts collection on each return, so navigation
    // callbacks never fire while the screen is stopped.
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

    // System back does not pop directly. It sends the same BackClick as the top bar, and
    // navigation happens only when the view model emits a matching delivery-areas state.
    BackHandler(enabled = true) {
        viewModel.processAction(GuestMapAction.BackClick)
    }

    // All three callback types go to processAction, resolved by the argument type.
    GuestMapContent(
        mapState = mapState,
        selection = selection,
        onMapAction = viewModel::processAction,
        onGuestAction = viewModel::processAction,
        onDialogAction = viewModel::processAction
    )
}

@Composable
fun GuestMapContent(
    mapState: MapViewState,
    selection: AddressSelectionEvent,
    onMapAction: (MapAction) -> Unit,
    onGuestAction: (GuestMapAction) -> Unit,
    onDialogAction: (MapDialogAction) -> Unit
) {
    // The location-check dialog result is forwarded as received; a failure is always reported as
    // LocationCheckUnavailable.
    AddressScreen(
        mapState = mapState,
        addressSelectionEvent = selection,
        navigateBack = { onGuestAction(GuestMapAction.BackClick) },
        onRetry = { onMapAction(MapAction.OnRetry) },
        onMapMoved = { onMapAction(MapAction.MarkerMoved(it)) },
        onDismiss = { onMapAction(MapAction.OnDismiss) },
        onSearch = { onMapAction(MapAction.SearchEvent.OnSearch(it)) },
        onSearchSelect = { onMapAction(MapAction.SearchEvent.OnSelect(it)) },
        onCleared = { onMapAction(MapAction.SearchEvent.OnSearchCleared) },
        onBuildingNineConfirm = { onMapAction(MapAction.SimpleEvent.Confirm) },
        onBuildingNineDismiss = { onMapAction(MapAction.SimpleEvent.Cancel) },
        onLocationCheckFailure = { onDialogAction(MapDialogAction.LocationCheckFailure.LocationCheckUnavailable) },
        onLocationCheckResult = { onDialogAction(it) },
        onSettingsCancel = { onMapAction(MapAction.SimpleEvent.Dismiss) },
        onLoad = { onMapAction(MapAction.OnLoad) },
        modifier = Modifier.navigationBarsPadding(),
        onNextClick = { onGuestAction(GuestMapAction.ContinueClick) }
    )
}
