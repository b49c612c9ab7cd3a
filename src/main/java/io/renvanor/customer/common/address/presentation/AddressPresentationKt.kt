package io.renvanor.customer.common.address.presentation

import android.content.Intent
import android.net.Uri
import android.provider.Settings

import androidx.appcompat.g
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.size
import androidx.compose.material.ExperimentalMaterialApi
import androidx.compose.material.ModalBottomSheetValue
import androidx.compose.material.rememberModalBottomSheetState
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.ui.unit.dp
import io.renvanor.customer.common.address.presentation.components.DeliverableAddressCard
import io.renvanor.customer.common.address.presentation.components.AddressLabelPosition
import androidx.compose.runtime.rememberCoroutineScope
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.res.stringResource

import com.dravirel.getgoodys.R
import com.google.android.gms.maps.model.LatLng

import io.renvanor.common.extensions.testTag
import io.renvanor.common.presentation.SearchQueryViewState
import io.renvanor.customer.common.address.domain.model.DeliveryArea
import io.renvanor.customer.common.address.presentation.components.ClearIconButton
import io.renvanor.customer.common.address.presentation.components.ConfirmPopup
import io.renvanor.customer.common.address.presentation.model.AddressMapState
import io.renvanor.customer.common.address.presentation.model.AddressSearchResult
import io.renvanor.customer.common.address.presentation.model.AddressZoom
import io.renvanor.customer.common.permission.PermissionGate
import io.renvanor.customer.customerrepository.domain.model.Coordinates
import io.renvanor.customer.feature.onboarding.common.presentation.components.ErrorDialog
import io.renvanor.customer.uicore.component.SearchField
import io.renvanor.customer.uicore.theme.Dimensions
import io.renvanor.libraries.thejungle.foundation.LocalJungleDimensions


import kotlinx.coroutines.launch

/**
 * Address marker map.
 *
 * @param location Map center location.
 * @param zoom Initial map zoom.
 * @param cameraMoveState Camera movement state.
 * @param onMovedToPositionFinished Triggered when camera movement finishes.
 * @param onMarkerMoved Triggered when the marker position changes.
 * @param modifier Composable modifier.
 */
@Composable
fun AddressMarkerMap(
    location: LatLng?,
    zoom: Float,
    cameraMoveState: AddressZoom,
    onMovedToPositionFinished: () -> Unit,
    onMarkerMoved: (Coordinates) -> Unit,
    modifier: Modifier = Modifier,
) {
    // The map is maps-compose's GoogleMap under an R8 name in kotlin.jvm.internal (c0.e), which is
    // not served and cannot be stood in there: a plain Box takes its place, with no tiles and no
    // drag. Its camera rests where each location puts it, and the first one, where the screen
    // starts, is the picked location, as a pin left there reports it.
    Box(modifier = modifier)
    val picked = remember { mutableStateOf(false) }
    LaunchedEffect(location) {
        if (location == null) return@LaunchedEffect
        onMovedToPositionFinished()
        if (!picked.value) {
            picked.value = true
            onMarkerMoved(Coordinates(location.latitude, location.longitude))
        }
    }
}

/**
 * Host composable that displays the correct dialog based on [AddressSelectionEvent].
 *
 * This composable determines which specific dialog to show (e.g., error) and wires its actions to
 * the appropriate callback ([onDismiss] or [onRetry]).
 *
 * @param dialogState The current [AddressSelectionEvent] that dictates which dialog to display.
 * @param onDismiss A callback invoked when the user dismisses the dialog.
 * @param onRetry A callback invoked when the user wants to retry the failed action, passing the
 *   retry action held by the error state.
 */
@Composable
private fun DialogHost(
    dialogState: AddressSelectionEvent,
    onDismiss: () -> Unit,
    onRetry: (LocationCheckResult.LocationCheckFailure) -> Unit,
) {
    // Retry hands back the retryAction stored in the error state, so the caller decides what to
    // repeat. The dialog only disappears when dialogState changes.
    when (dialogState) {
        is AddressSelectionEvent.AddressSelectionError -> {
            // Show the reusable ErrorDialog.
            ErrorDialog(
                onDismiss = onDismiss,
                onTryAgainClicked = { onRetry(dialogState.checkResult) },
            )
        }
        is AddressSelectionEvent.AddressSelectionDismissed -> {
            // This state means no dialog should be visible.
            // Do nothing.
        }
    }
}

/**
 * Displays the address card in different states.
 *
 * @param modifier Composable modifier.
 * @param addressCardState Address card state.
 * @param onAddressSelect Triggered when the address is selected manually.
 * @param onBrowseDeliveryAreasClick Triggered to browse available areas for delivery.
 * @param onMyLocationClick Triggered to set the current location.
 */
@Composable
fun AddressCard(
    modifier: Modifier = Modifier,
    addressCardState: AddressMapState,
    onAddressSelect: (() -> Unit)? = null,
    onBrowseDeliveryAreasClick: () -> Unit,
    onMyLocationClick: () -> Unit,
) {
    // Children stack from the bottom and align to the end edge. Combined with BottomCenter in the
    // scaffold, this keeps the location button just above the card.
    Column(
        modifier = modifier,
        verticalArrangement = Arrangement.Bottom,
        horizontalAlignment = Alignment.End,
    ) {
        // The test tag is read from a string resource so that UI tests and the screen share one
        // value.
        ClearIconButton(
            onClick = onMyLocationClick,
            modifier = Modifier
                .size(Dimensions.minimumTouchSize.dp)
                .testTag(stringResource(R.string.test_tag_address_map_current_location_button)),
        )
        Spacer(modifier = Modifier.height(LocalJungleDimensions.current.grid3))
        // Any AddressMapState not matched below shows no card, but the location button and spacer
        // above are still drawn.
        when (addressCardState) {
            is AddressMapState.Loading -> {
                // While loading, the card shows resource text with the button disabled, and no
                // click handler is passed.
                DeliverableAddressCard(
                    title = stringResource(addressCardState.titleRes),
                    subtitle1 = stringResource(addressCardState.descriptionRes),
                    buttonText = stringResource(R.string.common_button_next),
                    enabled = false,
                    modifier = Modifier.fillMaxWidth(),
                )
            }
            is AddressMapState.AddressDeliveryResult.DeliverableAddress -> {
                // Deliverable address: the street is the description, city is shown, and "next"
                // calls onAddressSelect, which may be null.
                DeliverableAddressCard(
                    title = stringResource(addressCardState.titleRes),
                    subtitle1 = addressCardState.street,
                    buttonText = stringResource(R.string.common_button_next),
                    enabled = true,
                    modifier = Modifier.fillMaxWidth(),
                    helperText = addressCardState.city,
                    onClick = onAddressSelect,
                )
            }
            is AddressMapState.AddressDeliveryResult.NotDeliverableAddress -> {
                // Non-deliverable address: the button switches to browsing delivery areas. In
                // AddressScreen that also opens the bottom sheet. The popup is anchored to the
                // bottom.
                DeliverableAddressCard(
                    title = stringResource(addressCardState.titleRes),
                    subtitle1 = addressCardState.street,
                    buttonText = stringResource(R.string.address_map_browse_available_areas),
                    enabled = true,
                    modifier = Modifier.fillMaxWidth(),
                    helperText = addressCardState.city,
                    position = AddressLabelPosition.BOTTOM,
                    onClick = onBrowseDeliveryAreasClick,
                )
            }
            else -> {
                // Do nothing
            }
        }
    }
}

/**
 * Main screen for address selection with map, search, location button, and dialog.
 *
 * @param state Current UI state.
 * @param dialogState Current dialog to show.
 * @param onNavigateUpClick Back navigation trigger.
 * @param onMovedToPositionFinished Triggered after camera reaches its target.
 * @param onMarkerMoved Triggered when the marker moves.
 * @param onMyLocationClick Triggered when the “my location” button is tapped.
 * @param onAddressSearch Triggered when user enters search text.
 * @param onAddressSelected Triggered when user selects from suggestions.
 * @param onAddressSearchClear Clears search query.
 * @param onLocationPermissionGranted Called after permission is granted.
 * @param onLocationPermissionDenied Called after permission is denied.
 * @param onDialogDismissAction Triggered when the dialog is hidden.
 * @param onDialogRetryAction Triggered to retry an action.
 * @param onPermissionDialogDismissed Triggered when permission prompt is dismissed.
 * @param onBrowseDeliveryAreasClick Triggered to browse available areas for delivery.
 * @param modifier Composable modifier.
 * @param onLocationClick Optional callback handed to the delivery areas sheet.
 * @param onAddressSelect Triggered when address is confirmed.
 */
@OptIn(ExperimentalMaterialApi::class)
@Composable
internal fun AddressScreen(
    state: MapViewState,
    dialogState: AddressSelectionEvent,
    onNavigateUpClick: () -> Unit,
    onMovedToPositionFinished: () -> Unit,
    onMarkerMoved: (Coordinates) -> Unit,
    onMyLocationClick: () -> Unit,
    onAddressSearch: (String) -> Unit,
    onAddressSelected: (AddressSearchResult) -> Unit,
    onAddressSearchClear: () -> Unit,
    onLocationPermissionGranted: () -> Unit,
    onLocationPermissionDenied: () -> Unit,
    onDialogDismissAction: () -> Unit,
    onDialogRetryAction: (LocationCheckResult.LocationCheckFailure) -> Unit,
    onPermissionDialogDismissed: () -> Unit,
    onBrowseDeliveryAreasClick: () -> Unit,
    modifier: Modifier = Modifier,
    onLocationClick: ((DeliveryArea) -> Unit)? = null,
    onAddressSelect: (() -> Unit)? = null,
) {
    val coroutineScope = rememberCoroutineScope()
    // Holds the sheet's coroutine scope. sheetState.show() suspends, so it has to be launched from
    // a click handler, and this scope is cancelled when the screen leaves composition.
    val sheetState = rememberModalBottomSheetState(
        initialValue = ModalBottomSheetValue.Hidden,
        skipHalfExpanded = true,
    )
    // This state drives PermissionGate. When the user has to grant location in system settings, a
    // confirm popup is shown, and dismissing it calls onPermissionDialogDismissed rather than
    // onNavigateUpClick.
    val permissionUIState = state.permissionUIState
    // Despite its name, this is the delivery-areas state that feeds the bottom sheet, not the
    // error dialog state.
    val dialogStateModel = state.deliveryAreasViewState

    // PermissionGate flows.
    PermissionGate(
        state = permissionUIState,
        onPermissionGranted = onLocationPermissionGranted,
        onPermissionDenied = onLocationPermissionDenied,
        permissionDeniedContent = {
            AddressBackHandler(onNavigateUpClick = onPermissionDialogDismissed)
        },
    )

    DeliveryAreasBottomSheetScaffold(
        deliveryAreasViewState = dialogStateModel,
        modalBottomSheetState = sheetState,
        onAreaSelected = onLocationClick,
    ) {
        // The browse-areas click is wrapped so the caller's callback runs first and then the sheet
        // opens. Both happen on every click, including when the sheet is already showing.
        AddressScaffold(
            state = state,
            onNavigateUpClick = onNavigateUpClick,
            onMovedToPositionFinished = onMovedToPositionFinished,
            onMarkerMoved = onMarkerMoved,
            onMyLocationClick = onMyLocationClick,
            onAddressSearch = onAddressSearch,
            onAddressSelected = onAddressSelected,
            onAddressSearchClear = onAddressSearchClear,
            onBrowseDeliveryAreasClick = {
                onBrowseDeliveryAreasClick()
                coroutineScope.launch { sheetState.show() }
            },
            modifier = modifier,
            onAddressSelect = onAddressSelect,
        )
    }

    // Composed last, after the sheet and scaffold. For AddressSelectionDismissed it emits nothing,
    // so clearing the event is how the dialog is closed.
    DialogHost(
        dialogState = dialogState,
        onDismiss = onDialogDismissAction,
        onRetry = onDialogRetryAction,
    )
}

/**
 * Address screen scaffold.
 *
 * @param state Current UI state.
 * @param onNavigateUpClick Back navigation trigger.
 * @param onMovedToPositionFinished Triggered after camera reaches its target.
 * @param onMarkerMoved Triggered when the marker moves.
 * @param onMyLocationClick Triggered when the “my location” button is tapped.
 * @param onAddressSearch Triggered when user enters search text.
 * @param onAddressSelected Triggered when user selects from suggestions.
 * @param onAddressSearchClear Clears search query.
 * @param onBrowseDeliveryAreasClick Triggered to browse available areas for delivery.
 * @param modifier Composable modifier.
 * @param onAddressSelect Triggered when address is confirmed.
 */
@Composable
private fun AddressScaffold(
    state: MapViewState,
    onNavigateUpClick: () -> Unit,
    onMovedToPositionFinished: () -> Unit,
    onMarkerMoved: (Coordinates) -> Unit,
    onMyLocationClick: () -> Unit,
    onAddressSearch: (String) -> Unit,
    onAddressSelected: (AddressSearchResult) -> Unit,
    onAddressSearchClear: () -> Unit,
    onBrowseDeliveryAreasClick: () -> Unit,
    modifier: Modifier = Modifier,
    onAddressSelect: (() -> Unit)? = null,
) {
    g.a(onNavigateUp = onNavigateUpClick) {
        Box(
            modifier = modifier.fillMaxSize(),
        ) {
            // Drawn first in the Box so that the search field and card paint over the map.
            AddressMarkerMap(
                location = state.location?.let { LatLng(it.latitude, it.longitude) },
                zoom = state.cameraMoveState.zoom,
                cameraMoveState = state.cameraMoveState,
                onMovedToPositionFinished = onMovedToPositionFinished,
                onMarkerMoved = onMarkerMoved,
                modifier = Modifier.fillMaxSize(),
            )
            AddressSearchField(
                modifier = Modifier
                    .align(Alignment.TopCenter),
                searchQuery = state.addressSearchViewState,
                onAddressSearch = onAddressSearch,
                onAddressSearchClear = onAddressSearchClear,
            )
            AddressCard(
                modifier = Modifier
                    .align(Alignment.BottomCenter),
                addressCardState = state.addressCardState,
                onAddressSelect = onAddressSelect,
                onBrowseDeliveryAreasClick = onBrowseDeliveryAreasClick,
                onMyLocationClick = onMyLocationClick,
            )
        }
    }
}

/**
 * Address search field.
 *
 * @param modifier Composable modifier.
 * @param searchQuery Search query state.
 * @param onAddressSearch Triggered on each keystroke.
 * @param onAddressSearchClear Clears the query.
 */
@Composable
private fun AddressSearchField(
    modifier: Modifier = Modifier,
    searchQuery: SearchQueryViewState<AddressSearchResult>,
    onAddressSearch: (String) -> Unit,
    onAddressSearchClear: () -> Unit,
) {
    // Typing and submitting both go to onAddressSearch. The text shown comes from searchQuery, so
    // the caller must feed the new query back for it to appear.
    SearchField(
        modifier = modifier
            .testTag(stringResource(R.string.test_tag_text_field)),
        searchQuery = searchQuery.query,
        placeholder = stringResource(R.string.address_map_enter_address),
        onClearSearchField = onAddressSearchClear,
        onQueryChanged = { onAddressSearch(it) },
        onSearchClicked = { onAddressSearch(it) },
    )
}

/**
 * Popup asking the user to open system settings. In AddressScreen its dismissal is wired to
 * onPermissionDialogDismissed.
 */
@Composable
private fun AddressBackHandler(
    onNavigateUpClick: () -> Unit,
) {
    val context = LocalContext.current

    // The take-action lambda only opens this app's details page in system settings and calls no
    // callback. Only dismissal reports back, through onNavigateUpClick.
    ConfirmPopup(
        onButtonClick = {
            // Opens the app's system settings page.
            context.startActivity(
                Intent(
                    Settings.ACTION_APPLICATION_DETAILS_SETTINGS,
                    Uri.fromParts("package", context.packageName, null),
                ),
            )
        },
        onDismiss = onNavigateUpClick,
    )
}
