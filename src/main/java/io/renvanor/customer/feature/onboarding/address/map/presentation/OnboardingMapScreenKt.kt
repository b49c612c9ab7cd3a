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
import io.renvanor.customer.common.address.presentation.AddressScreen
import io.renvanor.customer.common.address.presentation.AddressSelectionEvent
import io.renvanor.customer.common.address.presentation.DeliveryAreasState
import io.renvanor.customer.common.address.presentation.MapAction
import io.renvanor.customer.common.address.presentation.MapDialogAction
import io.renvanor.customer.common.address.presentation.MapViewState
import io.renvanor.customer.common.ui.ConfirmDialog

@Composable
fun OnboardingMapContent(
    mapViewState: MapViewState,
    addressSelectionEvent: AddressSelectionEvent,
    onEvent: (MapAction) -> Unit,
    onOnboardingAction: (OnboardingMapAction) -> Unit,
    onDialogAction: (MapDialogAction) -> Unit
) {
    AddressScreen(
        mapViewState = mapViewState,
        addressSelectionEvent = addressSelectionEvent,
        onBackPressed = { onOnboardingAction(OnboardingMapAction.ShowLoading) },
        onRetry = { onEvent(MapAction.OnRetry) },
        onMarkerMoved = {
            onEvent(MapAction.MarkerMoved(it))
        },
        onDismiss = {
            onEvent(MapAction.OnDismiss)
        },
        onSearch = {
            onEvent(MapAction.SearchEvent.OnSearch(it))
        },
        onSelect = {
            onEvent(MapAction.SearchEvent.OnSelect(it))
        },
        onSearchCleared = {
            onEvent(MapAction.SearchEvent.OnSearchCleared)
        },
        onConfirm = {
            onEvent(MapAction.SimpleEvent.Confirm)
        },
        onCancel = {
            onEvent(MapAction.SimpleEvent.Cancel)
        },
        onLocationFailureAction = {
            onDialogAction(MapDialogAction.LocationCheckFailure.LocationCheckUnavailable)
        },
        onLocationCheckDialogAction = { dialogAction ->
            onDialogAction(dialogAction)
        },
        onDismissDialogAction = {
            onEvent(MapAction.SimpleEvent.Dismiss)
        },
        onLoadAction = {
            onEvent(MapAction.OnLoad)
        },
        modifier = Modifier.fillMaxSize(),
        onClearAction = {
            onEvent(MapAction.OnClear)
        },
    )
}

@Composable
fun OnBoardingMapScreen(
    viewModel: OnboardingMapViewModel,
    navigateBack: () -> Unit,
    navigateHome: () -> Unit,
    navigateToAddressScreen: () -> Unit
) {
    val mapViewState: MapViewState by viewModel.viewState.collectAsState()
    val selectedAddress by viewModel.addressSelectionEvent.collectAsState()
    val lifecycleOwner = LocalLifecycleOwner.current
    LaunchedEffect(Unit) {
        // Collection runs only while the lifecycle is at least STARTED and restarts on return, so
        // no navigation fires while the screen is in the background. Being keyed on Unit, the
        // effect is not relaunched on recomposition.
        lifecycleOwner.lifecycle.repeatOnLifecycle(state = Lifecycle.State.STARTED) {
            viewModel.deliveryAreasEvents.collect {
                // Each handled delivery-areas state triggers exactly one navigation. All other
                // states are ignored, so this screen stays open for them.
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
    OnboardingMapContent(
        mapViewState = mapViewState,
        addressSelectionEvent = selectedAddress,
        onEvent = { viewModel.processAction(it) },
        onOnboardingAction = { viewModel.processAction(it) },
        onDialogAction = { viewModel.processAction(it) }
    )

    // System back goes through the view model as ShowLoading, the same action as the on-screen
    // back. Leaving the screen happens only through the delivery-areas events above, never
    // directly here.
    BackHandler {
        viewModel.processAction(OnboardingMapAction.ShowLoading)
    }
    // The dialog stays composed for as long as showLogOutDialog is true. Both buttons only send
    // actions, so the view model has to clear the flag.
    if (mapViewState.showLogOutDialog) {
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
