/*
 * Builds the onboarding map screen from view model state and sends user input back to the view
 * model. OnBoardingMapScreen collects the map state and the address selection event, passes them
 * to OnboardingMapContent, and routes all three of its callbacks to viewModel.processAction.
 * OnboardingMapContent turns each AddressScreen callback into an AddressEvent2,
 * OnboardingMapAction or MapDialogAction value. Navigation runs on a separate path: actionFlow is
 * collected while the lifecycle is at least STARTED, and three delivery-area states are mapped to
 * the three navigation lambdas.
 */
package io.renvanor.customer.feature.onboarding.address.map.presentation

import androidx.activity.compose.BackHandler
import androidx.compose.foundation.layout.fillMaxSize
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
import io.renvanor.customer.common.address.presentation.DeliveryAreasState
import io.renvanor.customer.common.address.presentation.LocationCheckResult
import io.renvanor.customer.common.address.presentation.MapAction
import io.renvanor.customer.common.address.presentation.MapDialogAction
import io.renvanor.customer.common.address.presentation.MapViewState
import io.renvanor.customer.common.ui.ConfirmDialog

/**
 * Holds no state of its own, so what each AddressScreen callback does depends only on how the
 * three sinks handle the value sent.
 */
@Composable
internal fun OnboardingMapContent(
    mapViewState: MapViewState,
    addressSelectionEvent: AddressSelectionEvent,
    onEvent: (MapAction) -> Unit,
    onOnboardingAction: (OnboardingMapAction) -> Unit,
    onDialogAction: (MapDialogAction) -> Unit
) {
    // onEvent is typed MapAction, so each AddressEvent2 value sent through it must also be a
    // MapAction. The dismiss callback always sends LocationCheckUnavailable, while retry forwards
    // whatever dialog action AddressScreen gives it.
    AddressScreen(
        state = mapViewState,
        dialogState = addressSelectionEvent,
        onNavigateUpClick = { onOnboardingAction(OnboardingMapAction.ShowLoading) },
        onMovedToPositionFinished = { onEvent(AddressEvent2.OnRetry) },
        onMarkerMoved = {
            onEvent(AddressEvent2.OnMarkerMoved(it))
        },
        onMyLocationClick = {
            onEvent(AddressEvent2.OnDismiss)
        },
        onAddressSearch = {
            onEvent(AddressEvent2.SearchEvent.OnSearch(it))
        },
        onAddressSelected = {
            onEvent(AddressEvent2.SearchEvent.OnSelect(it))
        },
        onAddressSearchClear = {
            onEvent(AddressEvent2.SearchEvent.OnSearchCleared)
        },
        onLocationPermissionGranted = {
            onEvent(AddressEvent2.SimpleEvent.Confirm)
        },
        onLocationPermissionDenied = {
            onEvent(AddressEvent2.SimpleEvent.Cancel)
        },
        onDialogDismissAction = {
            onDialogAction(LocationCheckResult.LocationCheckFailure.LocationCheckUnavailable)
        },
        onDialogRetryAction = { dialogAction ->
            onDialogAction(dialogAction)
        },
        onPermissionDialogDismissed = {
            onEvent(AddressEvent2.SimpleEvent.Dismiss)
        },
        onBrowseDeliveryAreasClick = {
            onEvent(AddressEvent2.OnLoad)
        },
        modifier = Modifier.fillMaxSize(),
        onAddressSelect = {
            onEvent(AddressEvent2.OnClear)
        },
    )
}

@Composable
internal fun OnBoardingMapScreen(
    viewModel: OnboardingMapViewModel,
    navigateBack: () -> Unit,
    navigateHome: () -> Unit,
    navigateToAddressScreen: () -> Unit
) {
    // No initial value is passed to collectAsState, so this flow and the one below supply their
    // own current value on first composition. Each later emission causes a recomposition.
    val mapViewState: MapViewState by viewModel.mapViewStateFlow.collectAsState()
    val selectedAddress by viewModel.addressSelectionEvent.collectAsState()
    val lifecycleOwner = LocalLifecycleOwner.current
    // The Unit key means the effect starts only once per entry into composition.
    LaunchedEffect(Unit) {
        // repeatOnLifecycle cancels the collection when the lifecycle drops below STARTED and
        // restarts it on return. As a result, no navigation lambda runs while the screen is
        // stopped.
        lifecycleOwner.lifecycle.repeatOnLifecycle(state = Lifecycle.State.STARTED) {
            viewModel.actionFlow.collect {
                // Only three DeliveryAreasState cases lead to navigation. Any other emitted value
                // falls to the else branch and is ignored.
                when (it) {
                    is DeliveryAreasState.DeliveryAreasStateBase.DeliveryAreasEmpty -> {
                        navigateToAddressScreen()
                    }

                    is DeliveryAreasState.DeliveryAreasStateBase.DeliveryAreasIdle -> {
                        navigateBack()
                    }

                    is DeliveryAreasState.DeliveryAreasStateBase.DeliveryAreasError -> {
                        navigateHome()
                    }

                    else -> Unit
                }
            }
        }
    }
    // The three sinks differ only in the type of value they pass. All of them end at
    // processAction.
    OnboardingMapContent(
        mapViewState = mapViewState,
        addressSelectionEvent = selectedAddress,
        onEvent = { viewModel.processAction(it) },
        onOnboardingAction = { viewModel.processAction(it) },
        onDialogAction = { viewModel.processAction(it) }
    )

    // Intercepts system back and sends ShowLoading, the same action as the up button in
    // OnboardingMapContent. This way both exits go through the view model rather than popping the
    // screen directly.
    BackHandler {
        viewModel.processAction(OnboardingMapAction.ShowLoading)
    }
    // The dialog stays composed for as long as showResetDataConsentDialog is true. Both buttons only send
    // actions, so the view model has to clear the flag.
    if (mapViewState.showResetDataConsentDialog) {
        ConfirmDialog(
            onDismiss = {
                viewModel.processAction(OnboardingMapAction.DialogAction.DismissDialog)
            },
            onConfirm = {
                viewModel.processAction(OnboardingMapAction.DialogAction.ConfirmLogOut)
            },
        )
    }
}
