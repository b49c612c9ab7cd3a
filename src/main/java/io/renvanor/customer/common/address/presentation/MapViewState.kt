/*
 * Immutable snapshot of the map-based address picker: the address card, device location, camera
 * movement, search and delivery-area state, the consent dialog flag and the location permission.
 * Updates replace it with copy(), as updateAddressFromLocationContinuation does through
 * mapViewStateHolder.
 */
package io.renvanor.customer.common.address.presentation

import android.Manifest
import io.renvanor.common.presentation.SearchQueryViewState
import io.renvanor.customer.common.address.presentation.model.AddressMapState
import io.renvanor.customer.common.address.presentation.model.AddressSearchResult
import io.renvanor.customer.common.address.presentation.model.AddressZoom
import io.renvanor.customer.common.address.presentation.model.DeliveryAreaState
import io.renvanor.customer.common.permission.PermissionStatus
import io.renvanor.customer.common.permission.PermissionUIState
import io.renvanor.customer.customerrepository.domain.model.Coordinates

/**
 * Starts with the card loading, no location, the default zoom, and fine location permission marked
 * optional and not yet requested.
 */
data class MapViewState(
    val addressCardState: AddressMapState = AddressMapState.Loading(),
    val location: Coordinates? = null,
    val cameraMoveState: AddressZoom = AddressZoom.Default,
    val showResetDataConsentDialog: Boolean = false,
    val addressSearchViewState: SearchQueryViewState<AddressSearchResult> = SearchQueryViewState(),
    val deliveryAreasViewState: DeliveryAreaState = DeliveryAreaState.Idle,
    val permissionUIState: PermissionUIState = PermissionUIState(
        permission = Manifest.permission.ACCESS_FINE_LOCATION,
        isMandatory = false,
        status = PermissionStatus.NotRequested
    )
)
