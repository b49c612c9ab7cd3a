/*
 * Holds the address map screen's state in one MutableStateFlow and turns UI and dialog actions
 * into copies of that state. onMapAction and onMapDialogAction dispatch each action, and
 * suspending work is launched on the default dispatcher in viewModelScope. Address selections and
 * current-location lookups first check deliverability through the repository, then write the card,
 * location, camera, search and permission fields in a single updateMapState call. Errors go out
 * through mapEventHolder and one-shot results through actionChannel. selectedAddress holds the
 * last address written by updateMapState, and OnClear later tracks and caches it.
 */
package io.renvanor.customer.common.address.presentation

import android.location.Geocoder
import androidx.compose.foundation.lazy.v0
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import io.renvanor.common.cache.Cache
import io.renvanor.common.coroutines.CoroutineContextHolder
import io.renvanor.customer.common.address.domain.AddressRepository
import io.renvanor.customer.common.address.domain.AddressResult.AddressLoadState
import io.renvanor.customer.common.address.domain.AddressResult.DeliveryAreasResult
import io.renvanor.customer.common.address.domain.model.DeliveryArea
import io.renvanor.customer.common.address.location.domain.LocationProvider
import io.renvanor.customer.common.address.presentation.model.AddressMapState
import io.renvanor.customer.common.address.presentation.model.AddressSearchResult
import io.renvanor.customer.common.address.presentation.model.AddressZoom
import io.renvanor.customer.common.address.presentation.model.DeliveryAreaState
import io.renvanor.customer.common.address.tracking.AddressTracker
import io.renvanor.customer.common.permission.PermissionStatus
import io.renvanor.customer.customerrepository.domain.model.Coordinates
import io.renvanor.customer.customerrepository.domain.model.CustomerAddress
import kotlinx.coroutines.Job
import kotlinx.coroutines.channels.Channel
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.receiveAsFlow
import kotlinx.coroutines.flow.update
import kotlinx.coroutines.launch

internal open class MapViewModel(
    private val dispatchers: CoroutineContextHolder,
    internal val locationRepository: LocationProvider,
    internal val geocoder: Geocoder,
    internal val addressRepository: AddressRepository,
    internal val addressTracker: AddressTracker,
    private val appCache: Cache,
    initialMapViewState: MapViewState = MapViewState()
) : ViewModel() {
    /**
     * Exposed read-only as mapViewStateFlow; every change in this class replaces the whole value
     * with a copy of the previous one.
     */
    internal val mapViewStateHolder = MutableStateFlow(initialMapViewState)
    val mapViewStateFlow: StateFlow<MapViewState> = mapViewStateHolder

    /**
     * Starts empty and is written only by updateSearchText in this class.
     */
    internal val searchQueryHolder = MutableStateFlow("")
    /**
     * With receiveAsFlow, each sent item reaches only one collector. trySend fails instead of
     * suspending once the buffer is full.
     */
    internal val actionChannel = Channel<DeliveryAreasState>(Channel.BUFFERED)
    val actionFlow: Flow<DeliveryAreasState> = actionChannel.receiveAsFlow()

    /**
     * Null until the first updateMapState call; while it is null, OnClear skips tracking and
     * caching.
     */
    internal var selectedAddress: CustomerAddress? = null

    /**
     * Starts as AddressSelectionDismissed. Failed deliverability checks set
     * CheckLocationDeliverableError, and dialog actions set it back to Dismissed.
     */
    internal val mapEventHolder = MutableStateFlow<AddressSelectionEvent>(AddressSelectionEvent.AddressSelectionDismissed)
    val mapEventFlow: StateFlow<AddressSelectionEvent> = mapEventHolder
    /** The map screens' name for [mapEventFlow]. */
    val addressSelectionEvent get() = mapEventFlow

    /**
     * Used only as the sourceScreen argument when OnClear tracks the saved preview.
     */
    var sourceScreen: String = ""

    /**
     * Assigned only when loadDeliveryAreas gets a Success; reading it before then throws
     * UninitializedPropertyAccessException.
     */
    internal lateinit var deliveryAreas: List<DeliveryArea>

    init {
        // Launched in viewModelScope, so this work is cancelled when the view model is cleared.
        viewModelScope.launch(dispatchers.default) {
            listenToQueryChanges()
        }
    }

    /**
     * Resets the areas state to Idle first. On Empty it stays Idle and deliveryAreas keeps
     * whatever it held before.
     */
    private suspend fun loadDeliveryAreas() {
        mapViewStateHolder.update { it.copy(deliveryAreasViewState = DeliveryAreaState.Idle) }

        // The !! requires a location to be set already, by updateMapState or
        // handlePermissionResult, before OnLoad arrives; otherwise it throws NullPointerException.
        val result = addressRepository.getAllDeliveryAreas(
            mapViewStateFlow.value.location!!
        )
        when (result) {
            is DeliveryAreasResult.Success -> {
                deliveryAreas = result.deliveryAreas
                mapViewStateHolder.update { it.copy(deliveryAreasViewState = DeliveryAreaState.Content(deliveryAreas)) }
            }
            is DeliveryAreasResult.Empty -> Unit
        }
    }

    /**
     * Replaces only the result list and leaves the current query text as it is.
     */
    internal fun setSearchResults(results: List<AddressSearchResult>) {
        mapViewStateHolder.update {
            it.copy(
                addressSearchViewState = it.addressSearchViewState.copy(
                    results = results
                )
            )
        }
    }

    /**
     * The card shows Loading for the new address first, which also moves the map there. If the
     * check returns null, the card stays Loading and an error event is emitted.
     */
    internal suspend fun selectAddress(address: CustomerAddress) {
        updateMapState(address, AddressMapState.Loading())
        val addressCardState = getNewAddressCardState(address) ?: run {
            mapEventHolder.value = AddressSelectionEvent.AddressSelectionError.CheckLocationDeliverableError(address)
            return
        }
        updateMapState(
            address,
            addressCardState
        )
    }

    /**
     * Maps the repository's load state onto a card: Started gives Deliverable, Finished gives
     * NotDeliverable, and Idle gives null, which callers treat as an error.
     */
    internal suspend fun getNewAddressCardState(address: CustomerAddress): AddressMapState? {
        return when (addressRepository.checkLocationDeliveryAvailability(address.location)) {
            is AddressLoadState.Loading.Started -> AddressMapState.AddressDeliveryResult.DeliverableAddress(
                address.street,
                address.city
            )
            is AddressLoadState.Loading.Finished -> AddressMapState.AddressDeliveryResult.NotDeliverableAddress(
                address.street,
                address.city
            )
            is AddressLoadState.Idle -> null
        }
    }

    /**
     * Runs on the caller's thread. Only the branches that call suspending functions launch a
     * coroutine.
     */
    fun onMapAction(mapAction: AddressEvent2) {
        when (mapAction) {
            is AddressEvent2.SearchEvent.OnSearch -> updateSearchText(mapAction.query)
            is AddressEvent2.SearchEvent.OnSearchCleared -> updateSearchText("")
            is AddressEvent2.SearchEvent.OnSelect -> viewModelScope.launch(dispatchers.default) {
                onSearchResultSelected(mapAction.addressSearchResult)
            }
            is AddressEvent2.OnMarkerMoved -> {
                // Uses the permission status already in the state, and always passes trackChange
                // as true.
                fetchAddressAt(
                    geoLocation = mapAction.location,
                    permissionStatus = mapViewStateHolder.value.permissionUIState.status,
                    trackChange = true
                )
            }
            AddressEvent2.SimpleEvent.Confirm -> {
                // Fetches the device location only when the permission is not yet Granted.
                if (mapViewStateHolder.value.permissionUIState.status == PermissionStatus.Granted) {
                    return
                }
                viewModelScope.launch(dispatchers.default) {
                    getCustomerAddress()
                }
            }
            // Cancel records Denied and Dismiss records PermanentlyDenied; both keep the current
            // isMandatory flag.
            AddressEvent2.SimpleEvent.Cancel -> handlePermissionResult(PermissionStatus.Denied)
            AddressEvent2.SimpleEvent.Dismiss -> handlePermissionResult(PermissionStatus.PermanentlyDenied)
            AddressEvent2.OnRetry -> {
                // Changes only the camera state; the card and the location are left as they are.
                mapViewStateHolder.value = mapViewStateHolder.value.copy(cameraMoveState = AddressZoom.Default)
            }
            AddressEvent2.OnClear -> {
                // Requires a known location. DeliveryAreasEmpty is sent even when selectedAddress
                // is null.
                if (mapViewStateHolder.value.location != null) {
                    selectedAddress?.let {
                        addressTracker.trackAddressPreviewSaved(
                            city = it.city,
                            country = it.country.iso,
                            addressPreviewStreet = it.street,
                            sourceScreen = sourceScreen
                        )

                        // The cast throws ClassCastException if something other than a
                        // CustomerAddress is stored under the "address" key.
                        val cachedAddress = appCache.get("address") as CustomerAddress?
                        // Keep the id, details and edited street of an already cached address
                        val addressToCache = if (cachedAddress != null) {
                            // Only id and details come from the cached address; street, city,
                            // location and every other field come from the selected address.
                            it.copy(
                                id = cachedAddress.id,
                                details = cachedAddress.details,
                            )
                        } else {
                            it
                        }
                        // The cache takes the value first and the key second, the opposite of the
                        // get call above.
                        appCache.put(addressToCache, "address")
                    }

                    actionChannel.trySend(DeliveryAreasState.DeliveryAreasStateBase.DeliveryAreasEmpty)
                }
            }
            is AddressEvent2.OnLoad -> {
                // OnLoad must arrive after a location exists, as loadDeliveryAreas requires.
                viewModelScope.launch(dispatchers.default) {
                    loadDeliveryAreas()
                }
            }

            AddressEvent2.OnDismiss -> {
                // If the permission is Granted, the device location is read. Otherwise the
                // permission becomes mandatory and is reset to NotRequested.
                if (mapViewStateHolder.value.permissionUIState.status == PermissionStatus.Granted) {
                    viewModelScope.launch(dispatchers.default) {
                        getCustomerAddress()
                    }
                } else {
                    mapViewStateHolder.value = mapViewStateHolder.value.copy(
                        permissionUIState = mapViewStateHolder.value.permissionUIState.copy(
                            isMandatory = true,
                            status = PermissionStatus.NotRequested
                        )
                    )
                }
            }
        }
    }

    /** The map screens send their map and dialog actions as processAction. */
    fun processAction(action: MapAction) = onMapAction(action)
    /**
     * Both overloads pass the action straight through, so MapAction values must be accepted as
     * AddressEvent2 by onMapAction.
     */
    fun processAction(action: MapDialogAction) = onMapDialogAction(action)

    /**
     * Written as a statement when, so dialog actions matching neither branch are ignored.
     */
    fun onMapDialogAction(mapDialogAction: MapDialogAction) {
        when (mapDialogAction) {
            is LocationCheckResult.LocationCheckFailure.RetryCheckLocationDeliverable -> {
                // The event is reset to Dismissed before the retry, so a second failure sets the
                // error value again.
                viewModelScope.launch(dispatchers.default) {
                    mapEventHolder.value = AddressSelectionEvent.AddressSelectionDismissed
                    selectAddress(mapDialogAction.customerAddress)
                }
            }
            is LocationCheckResult.LocationCheckFailure.LocationCheckUnavailable -> {
                mapEventHolder.value = AddressSelectionEvent.AddressSelectionDismissed
            }
        }
    }

    /**
     * Called only from the coroutine that init starts, on the default dispatcher.
     */
    private suspend fun listenToQueryChanges() {
        ListenToQueryChanges(this).run()
    }

    /**
     * Returns the Job so callers can cancel or join it. A null location, or no address found for
     * it, keeps the card Loading and moves to that location.
     */
    fun fetchAddressAt(geoLocation: Coordinates?, permissionStatus: PermissionStatus, trackChange: Boolean): Job {
        // this@MapViewModel passes the view model; a plain this inside launch would refer to the
        // coroutine scope.
        return viewModelScope.launch(dispatchers.default) {
            updateAddressFromLocationContinuation(geoLocation, this@MapViewModel, permissionStatus, trackChange)
        }
    }

    private suspend fun onSearchResultSelected(addressSearchResult: AddressSearchResult) {
        selectAddressCoroutine(addressSearchResult)
    }

    private fun handlePermissionResult(permissionStatus: PermissionStatus) {
        // Read once before branching, so both copies below keep the current mandatory flag and
        // change only the status.
        val isMandatory = mapViewStateHolder.value.permissionUIState.isMandatory
        if (mapViewStateHolder.value.location != null) {
            // A known location is kept, and the camera is not moved.
            mapViewStateHolder.value = mapViewStateHolder.value.copy(
                // keep the permission in place
                permissionUIState = mapViewStateHolder.value.permissionUIState.copy(
                    isMandatory = isMandatory,
                    status = permissionStatus
                )
            )
            return
        }

        // fall back to Berlin when no location is known yet
        mapViewStateHolder.value = mapViewStateHolder.value.copy(
            location = Coordinates(
                latitude = 52.52,
                longitude = 13.405
            ),
            cameraMoveState = AddressZoom.Move(7f),
            // keep the permission in place
            permissionUIState = mapViewStateHolder.value.permissionUIState.copy(
                isMandatory = isMandatory,
                status = permissionStatus
            )
        )
    }

    private suspend fun getCustomerAddress() {
        // customerAddress is null when either getCurrentLocation or v0.E returns null.
        val customerAddress = locationRepository.getCurrentLocation()?.let { v0.E(it, geocoder) }
        if (customerAddress == null) {
            // Records Granted anyway. If no location is known yet, this falls back to the fixed
            // coordinates with AddressZoom.Move(7f).
            handlePermissionResult(PermissionStatus.Granted)
            return
        }
        // Unlike selectAddress, no Loading card is shown first, so on failure the map state is
        // left untouched apart from the error event.
        val addressCardState = getNewAddressCardState(customerAddress) ?: run {
            mapEventHolder.value = AddressSelectionEvent.AddressSelectionError.CheckLocationDeliverableError(customerAddress)
            return
        }
        // Passes Granted explicitly because the stored status may still be NotRequested or Denied.
        updateMapState(
            customerAddress,
            addressCardState,
            PermissionStatus.Granted
        )
    }

    /**
     * The defaults read the permission state at call time, so callers that omit them keep the
     * current status and flag.
     */
    internal fun updateMapState(
        address: CustomerAddress,
        newState: AddressMapState,
        permissionStatus: PermissionStatus = mapViewStateHolder.value.permissionUIState.status,
        isMandatory: Boolean = mapViewStateHolder.value.permissionUIState.isMandatory
    ) {
        // Set outside update because update may run its lambda more than once under contention.
        selectedAddress = address
        // The camera choice depends on the previous location. The first address, when location is
        // null, gives Move(0f); every later one gives Fit. The query becomes the street and any
        // old results are cleared.
        mapViewStateHolder.update { state ->
            state.copy(
                addressCardState = newState,
                location = address.location,
                cameraMoveState = if (state.location == null) {
                    AddressZoom.Move(0f)
                } else {
                    AddressZoom.Fit
                },
                addressSearchViewState = state.addressSearchViewState.copy(
                    query = address.street,
                    results = emptyList()
                ),
                permissionUIState = state.permissionUIState.copy(
                    isMandatory = isMandatory,
                    status = permissionStatus
                )
            )
        }
    }

    /**
     * OnSearchCleared comes here with "", which also empties the result list.
     */
    private fun updateSearchText(newText: String) {
        mapViewStateHolder.value = mapViewStateHolder.value.copy(
            addressSearchViewState = mapViewStateHolder.value.addressSearchViewState.copy(
                query = newText,
                results = emptyList()
            )
        )
        // The view state changes first, then searchQueryHolder gets the same text.
        searchQueryHolder.value = newText
    }
}
