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
import io.renvanor.customer.common.address.presentation.MapAction
import io.renvanor.customer.common.address.presentation.MapDialogAction
import io.renvanor.customer.common.address.presentation.MapViewState

@Composable
fun ProfileMapScreen(
    viewModel: ProfileMapViewModel,
    navigateBack: () -> Unit,
    navigateHome: () -> Unit,
    navigateToEditAddress: () -> Unit,
    navigateToAddressList: () -> Unit,
    sourceScreen: String,
) {
    val lifecycleOwner = LocalLifecycleOwner.current
    // Both flows are collected for as long as this is composed. They are not limited to STARTED
    // like the navigation flow is.
    val mapViewState by viewModel.mapViewStateFlow.collectAsState()
    val addressSelectionEvent by viewModel.mapEventFlow.collectAsState()

    TestTagContainer(tag = stringResource(R.string.test_tag_address_map_screen)) {
        // Runs once while the screen stays in composition. LaunchAction is sent before collection
        // starts. repeatOnLifecycle only returns when this coroutine is cancelled, so any code
        // placed after it in this block would not run.
        LaunchedEffect(Unit) {
            viewModel.processAction(ProfileMapAction.LaunchAction(sourceScreen = sourceScreen))
            // Navigation events are only handled while the screen is at least started.
            lifecycleOwner.lifecycle.repeatOnLifecycle(Lifecycle.State.STARTED) {
                // The collector is restarted each time the screen reaches STARTED again. Flow
                // values that are not navigation states are ignored.
                viewModel.actionFlow.collect { state ->
                    when (state) {
                        is DeliveryAreasState.Navigation.ToEditAddress -> navigateToEditAddress()
                        is DeliveryAreasState.Navigation.Back -> navigateBack()
                        is DeliveryAreasState.Navigation.ToAddressList -> navigateToAddressList()
                        is DeliveryAreasState.Navigation.Home -> navigateHome()
                        else -> Unit
                    }
                }
            }
        }
        // System back only clears the address cache. This handler never calls navigateBack itself.
        BackHandler {
            viewModel.processAction(ProfileMapAction.ClearAddressCacheAction)
        }
        ProfileMapContent(
            mapViewState = mapViewState,
            addressSelectionEvent = addressSelectionEvent,
            onMapAction = viewModel::processAction,
            onProfileAction = viewModel::processAction,
            onSearchAction = viewModel::processAction,
        )
    }
}

/**
 * Takes only state and callbacks, with no view model reference.
 */
@Composable
internal fun ProfileMapContent(
    mapViewState: MapViewState,
    addressSelectionEvent: AddressSelectionEvent,
    onMapAction: (MapAction) -> Unit,
    onProfileAction: (ProfileMapAction) -> Unit,
    onSearchAction: (MapDialogAction) -> Unit,
) {
    // Each handler is remembered against its callback, so AddressScreen gets the same lambda
    // instances across recompositions. The lambdas are rebuilt only when the callback key stops
    // comparing equal.
    AddressScreen(
        mapViewState = mapViewState,
        addressSelectionEvent = addressSelectionEvent,
        clearAddressCacheHandler = remember(onProfileAction) {
            { onProfileAction(ProfileMapAction.ClearAddressCacheAction) }
        },
        mapActionHandler = remember(onMapAction) { { onMapAction(MapAction.MapClicked) } },
        locationSelectedHandler = remember(onMapAction) { { onMapAction(MapAction.LocationSelected(it)) } },
        addressInputHandler = remember(onMapAction) { { onMapAction(MapAction.AddressInput) } },
        addressSearchQueryHandler = remember(onMapAction) { { onMapAction(MapAction.AddressSearchQuery(it)) } },
        addressSearchResultHandler = remember(onMapAction) { { onMapAction(MapAction.AddressSearchResult(it)) } },
        launchActionHandler = remember(onMapAction) { { onMapAction(MapAction.Launch) } },
        addressPinActionHandler = remember(onMapAction) { { onMapAction(MapAction.AddressPin) } },
        saveAddressActionHandler = remember(onMapAction) { { onMapAction(MapAction.SaveAddress) } },
        searchActionHandler = remember(onSearchAction) { { onSearchAction(MapDialogAction.Search) } },
        eventHandler = remember(onSearchAction) { { onSearchAction(MapDialogAction.Event(it)) } },
        modifier = Modifier.safeDrawingPadding(),
        mapEventHandler = remember(onMapAction) { { onMapAction(MapAction.MapEvent) } },
        handlePermission = remember(onMapAction) { { onMapAction(MapAction.HandlePermission) } },
        openSettings = remember(onMapAction) { { onMapAction(MapAction.OpenSettings) } },
    )
}
