/*
 * Specialises the shared MapViewModel for the profile address map, starting from a state whose
 * fine-location permission status is PermanentlyDenied. processAction is the entry point for
 * ProfileMapAction. Launch records the source screen and, if no location is set yet, either loads
 * the address cached under the key "address" or resets the permission status to NotRequested.
 * ClearAddressCacheAction runs on the IO dispatcher, checks the same cache entry, and sends a
 * delivery-areas state through the inherited actionChannel.
 */
package io.renvanor.customer.feature.profile.address.map.presentation

import android.Manifest
import android.location.Geocoder
import androidx.lifecycle.viewModelScope
import com.google.android.gms.common.wrappers.a
import io.renvanor.common.cache.AppCache
import io.renvanor.common.coroutines.DispatcherProvider
import io.renvanor.customer.common.address.location.data.FusedLocationDataSource
import io.renvanor.customer.common.address.domain.AddressRepository
import io.renvanor.customer.common.address.presentation.DeliveryAreasState
import io.renvanor.customer.common.address.presentation.MapViewModel
import io.renvanor.customer.common.address.presentation.MapViewState
import io.renvanor.customer.common.address.tracking.PookieAddressTracker
import io.renvanor.customer.common.permission.PermissionStatus
import io.renvanor.customer.common.permission.PermissionUIState
import io.renvanor.customer.customerrepository.domain.model.CustomerAddress
import kotlinx.coroutines.launch

internal class ProfileMapViewModel(
    private val dispatcherProvider: DispatcherProvider,
    fusedLocationDataSource: FusedLocationDataSource,
    geocoder: Geocoder,
    addressRepository: AddressRepository,
    addressTracker: PookieAddressTracker,
    appCache: AppCache,
):
    MapViewModel(
        dispatcherProvider,
        fusedLocationDataSource,
        geocoder,
        addressRepository,
        addressTracker,
        appCache,
        MapViewState(
            permissionUIState = PermissionUIState(
                permission = Manifest.permission.ACCESS_FINE_LOCATION,
                false,
                status = PermissionStatus.PermanentlyDenied
            )
        )
    ) {
    /**
     * This is kept as its own field so processAction can read and remove cache entries. Otherwise
     * the constructor parameter only goes to the superclass.
     */
    private val appCache = appCache

    internal fun processAction(action: ProfileMapAction) {
        when (action) {
            is ProfileMapAction.Launch -> {
                this.sourceScreen = action.sourceScreen
                 // Launch acts only while no location is loaded, so a repeated Launch keeps the
                 // current map position, although sourceScreen is still overwritten.
                 when (mapViewStateHolder.value.location) {
                     null -> {
                         val cachedLocation =
                             appCache.get<CustomerAddress>(
                                 key = "address"
                             )
                         if (cachedLocation != null) {
                             // Centres on the cached address's coordinates, keeping the permission
                             // status PermanentlyDenied and passing trackChange false.
                             fetchAddressAt(
                                 geoLocation = cachedLocation.coordinates,
                                 permissionStatus = PermissionStatus.PermanentlyDenied,
                                 trackChange = false
                             )
                         }
                         else {
                             // With nothing cached, only the permission status becomes
                             // NotRequested, and every other field of the state is copied as it
                             // is.
                             mapViewStateHolder.value = mapViewStateHolder.value.copy(
                                 permissionUIState = mapViewStateHolder.value.permissionUIState.copy(
                                     status = PermissionStatus.NotRequested
                                 ),
                             )
                         }
                     }
                     else -> Unit
                }
            }
            is ProfileMapAction.ClearAddressCacheAction -> viewModelScope.launch(dispatcherProvider.io) {
                // Runs in viewModelScope on the IO dispatcher, so the cache read and removal
                // happen off the main thread and are cancelled along with the view model.
                val cachedDeliveryArea = appCache.get<CustomerAddress>("address")
                if (cachedDeliveryArea != null) {
                    // The entry is kept only when isComplete() returns true and the a.U check on
                    // its id also passes.
                    val cachedLocation = cachedDeliveryArea.isComplete() &&
                            a.U(cachedDeliveryArea.id)
                    if (cachedLocation) {
                        // A kept entry yields DeliveryAreasIdle. trySend never suspends, and
                        // returns a failed result instead of throwing if the channel cannot take
                        // the value.
                        actionChannel.trySend(
                            DeliveryAreasState.DeliveryAreasStateBase.DeliveryAreasIdle
                        )
                    }
                    else {
                        timber.log.a.a_7.h("Clear address cache from map screen")
                        // Otherwise the entry is removed and DeliveryAreasLoading is sent, the
                        // same state as when nothing was cached.
                        appCache.remove("address")
                        actionChannel.trySend(DeliveryAreasState.DeliveryAreasStateBase.DeliveryAreasLoading)
                    }
                }
                else {
                    // A missing cache entry also leads to DeliveryAreasLoading, with nothing
                    // removed.
                    actionChannel.trySend(DeliveryAreasState.DeliveryAreasStateBase.DeliveryAreasLoading)
                }
            }
        }
    }
}
