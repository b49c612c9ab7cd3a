/*
 * Turns an optional location into map state for MapViewModel. A non-null location is passed with
 * the view model's geocoder to v0.E. A non-null result is first shown as loading and optionally
 * tracked, then replaced by the computed address card state or reported as an error event.
 * Otherwise the permission status, location and camera move are written straight into the map view
 * state.
 */
package io.renvanor.customer.common.address.presentation

import androidx.compose.foundation.lazy.v0
import io.renvanor.customer.common.address.presentation.model.AddressMapState
import io.renvanor.customer.common.address.presentation.model.AddressZoom
import io.renvanor.customer.common.address.tracking.AddressPinMovedEvent
import io.renvanor.customer.common.address.tracking.PookieAddressTracker
import io.renvanor.customer.common.permission.PermissionStatus
import io.renvanor.customer.customerrepository.domain.model.Coordinates
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.flow.update

internal suspend fun CoroutineScope.updateAddressFromLocationContinuation(
    location: Coordinates?,
    mapViewModel: MapViewModel,
    permissionStatus: PermissionStatus,
    shouldSyncAddress: Boolean
) {
    // The also branch runs only when both location and this result are non-null; in every other
    // case the run branch handles it.
    location?.let { v0.E(it, mapViewModel.geocoder) }
        ?.also {
            mapViewModel.updateMapState(
                address = it,
                newState = AddressMapState.Loading(),
                permissionStatus = permissionStatus
            )
            if (shouldSyncAddress) {
                with(mapViewModel.addressTracker as PookieAddressTracker) {
                    // Dispatched only when shouldSyncAddress is true, and carries the street, city
                    // and country name.
                    pookie.dispatch(AddressPinMovedEvent(it.street, it.city, it.country.name))
                }
            }
            val newState = mapViewModel.getNewAddressCardState(it)
            if (newState == null) {
                mapViewModel.mapEventHolder.value =
                    AddressSelectionEvent.AddressSelectionError.CheckLocationDeliverableError(it)
                // Returns from the whole function, leaving the card in the Loading state set
                // above.
                return
            } else {
                mapViewModel.updateMapState(
                    address = it,
                    newState = newState
                )
            }
        }
        ?: run {
            // Also reached when location is non-null but v0.E gave null. The camera moves if there
            // was no previous location, and fits otherwise.
            mapViewModel.mapViewStateHolder.update { currentMapViewState ->
                currentMapViewState.copy(
                    permissionUIState = currentMapViewState.permissionUIState.copy(
                        status = permissionStatus,
                    ),
                    cameraMoveState = if (currentMapViewState.location == null)
                        AddressZoom.Move()
                    else
                        AddressZoom.Fit,
                    location = location,
                    addressCardState = AddressMapState.Loading()
                )
            }
        }
}
