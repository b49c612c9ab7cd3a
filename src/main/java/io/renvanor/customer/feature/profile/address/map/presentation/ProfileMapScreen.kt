/*
 * Runs the profile map screen. It collects the view model's map state and dialog event as Compose
 * state, starts the model once with the source screen, and turns each state emitted on actionFlow
 * into one of four navigation callbacks. ProfileMapContent passes that state to the shared
 * AddressScreen and sends its UI callbacks back to viewModel.processAction as one of three action
 * types. System back is caught and sent to the model as an action, so this screen navigates only
 * when an actionFlow state arrives.
 */
package io.renvanor.customer.feature.profile.address.map.presentation

import androidx.activity.compose.BackHandler
import androidx.compose.foundation.layout.safeDrawingPadding
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.getValue
import androidx.compose.runtime.remember
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.LocalLifecycleOwner
import androidx.compose.ui.res.stringResource
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.repeatOnLifecycle
import com.dravirel.getgoodys.R
import io.renvanor.common.testTags.TestTagContainer
import io.renvanor.customer.common.address.presentation.AddressScreen
import io.renvanor.customer.common.address.presentation.AddressSelectionEvent
import io.renvanor.customer.common.address.presentation.DeliveryAreasState
import io.renvanor.customer.common.address.presentation.AddressEvent2
import io.renvanor.customer.common.address.presentation.MapAction
import io.renvanor.customer.common.address.presentation.MapDialogAction
import io.renvanor.customer.common.address.presentation.MapViewState

@Composable
internal fun ProfileMapScreen(
    viewModel: ProfileMapViewModel,
    navigateBack: () -> Unit,
    navigateHome: () -> Unit,
    navigateToEditAddress: () -> Unit,
    navigateToAddressList: () -> Unit,
    sourceScreen: String,
) {
    // Taken from the composition so the effect below can tie its collection to this screen's
    // lifecycle.
    val lifecycleOwner = LocalLifecycleOwner.current
    // The no-argument collectAsState works only on StateFlow, so both values start from the flows'
    // current values and recompose the content on each change.
    val mapViewState by viewModel.mapViewStateFlow.collectAsState()
    val addressSelectionEvent by viewModel.mapEventFlow.collectAsState()

    TestTagContainer(tagName = stringResource(R.string.test_tag_address_map_screen)) {
        // Keyed on Unit, so Launch is sent once when the screen enters composition and is not sent
        // again on lifecycle restarts or when sourceScreen later changes.
        LaunchedEffect(Unit) {
            viewModel.processAction(ProfileMapAction.Launch(sourceScreen = sourceScreen))
            // Navigation events are only handled while the screen is at least started.
            lifecycleOwner.lifecycle.repeatOnLifecycle(Lifecycle.State.STARTED) {
                // This collection is cancelled when the screen drops below STARTED and starts
                // again when it returns, so navigation never fires while the screen is in the
                // background.
                viewModel.actionFlow.collect { state ->
                    when (state) {
                        // The address was confirmed and cached: its details come next.
                        DeliveryAreasState.DeliveryAreasStateBase.DeliveryAreasEmpty -> navigateToEditAddress()
                        // Back with the edited address kept.
                        DeliveryAreasState.DeliveryAreasStateBase.DeliveryAreasIdle -> navigateBack()
                        // Back with a new address dropped from the cache.
                        DeliveryAreasState.DeliveryAreasStateBase.DeliveryAreasLoading -> navigateToAddressList()
                        // The error state leaves the address flow for the home destination.
                        DeliveryAreasState.DeliveryAreasStateBase.DeliveryAreasError -> navigateHome()
                    }
                }
            }
        }
        // Consumes the system back press without navigating; the actual move waits for the model's
        // next actionFlow state.
        BackHandler {
            viewModel.processAction(ProfileMapAction.ClearAddressCacheAction)
        }
        // Each of the three references binds to whichever processAction accepts the action type
        // that parameter expects.
        ProfileMapContent(
            mapViewState = mapViewState,
            addressSelectionEvent = addressSelectionEvent,
            onMapAction = viewModel::processAction,
            onProfileAction = viewModel::processAction,
            onSearchAction = viewModel::processAction,
        )
    }
}

@Composable
internal fun ProfileMapContent(
    mapViewState: MapViewState,
    addressSelectionEvent: AddressSelectionEvent,
    onMapAction: (MapAction) -> Unit,
    onProfileAction: (ProfileMapAction) -> Unit,
    onSearchAction: (MapDialogAction) -> Unit,
) {
    // Every callback is wrapped in remember keyed on its source function. This keeps the lambda
    // instances stable across recompositions, and they are rebuilt only when that function
    // instance changes.
    AddressScreen(
        state = mapViewState,
        dialogState = addressSelectionEvent,
        onNavigateUpClick = remember(onProfileAction) { clearAddressCacheHandler(onProfileAction) },
        onMovedToPositionFinished = remember(onMapAction) { { onMapAction(AddressEvent2.OnRetry) } },
        onMarkerMoved = remember(onMapAction) { { onMapAction(AddressEvent2.OnMarkerMoved(it)) } },
        onMyLocationClick = remember(onMapAction) { mapOnDismissHandler(onMapAction) },
        onAddressSearch = remember(onMapAction) { addressSearchQueryHandler(onMapAction) },
        onAddressSelected = remember(onMapAction) { addressSearchResultHandler(onMapAction) },
        onAddressSearchClear = remember(onMapAction) { searchClearedHandler(onMapAction) },
        onLocationPermissionGranted = remember(onMapAction) { { onMapAction(AddressEvent2.SimpleEvent.Confirm) } },
        onLocationPermissionDenied = remember(onMapAction) { mapCancelHandler(onMapAction) },
        onDialogDismissAction = remember(onSearchAction) { searchActionHandler(onSearchAction) },
        onDialogRetryAction = remember(onSearchAction) { searchEventHandler(onSearchAction) },
        onPermissionDialogDismissed = remember(onMapAction) { mapDismissHandler(onMapAction) },
        onBrowseDeliveryAreasClick = remember(onMapAction) { mapOnLoadHandler(onMapAction) },
        modifier = Modifier.safeDrawingPadding(),
        onAddressSelect = remember(onMapAction) { mapRetryHandler(onMapAction) },
    )
}
