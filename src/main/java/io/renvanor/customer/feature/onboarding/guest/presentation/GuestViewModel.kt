package io.renvanor.customer.feature.onboarding.guest.presentation

import android.location.Geocoder

import androidx.compose.foundation.lazy.v0
import androidx.compose.foundation.text.j2

import io.renvanor.common.cache.AppCache
import io.renvanor.common.coroutines.CoroutineDispatchers
import io.renvanor.customer.common.address.data.AddressLocalDataSource
import io.renvanor.customer.common.address.location.data.LocationDataSource
import io.renvanor.customer.common.address.presentation.DeliveryAreasState
import io.renvanor.customer.common.address.presentation.MapViewModel
import io.renvanor.customer.common.address.tracking.AddressTracker
import io.renvanor.customer.customerrepository.domain.CustomerRepository
import io.renvanor.customer.customerrepository.domain.model.Address

import kotlinx.coroutines.launch

internal class GuestViewModel(
    private val dispatchers: CoroutineDispatchers,
    locationDataSource: LocationDataSource,
    geocoder: Geocoder,
    addressLocalDataSource: AddressLocalDataSource,
    addressTracker: AddressTracker,
    private val customerRepository: CustomerRepository,
    appCache: AppCache,
    private val guestId: String,
) : MapViewModel(
    dispatchers = dispatchers,
    locationDataSource,
    geocoder = geocoder,
    addressLocalDataSource,
    addressTracker = addressTracker,
    appCache = appCache
) {
    // The guest screen's names for the map's state, its navigation states and the picked address.
    val mapViewState get() = mapViewStateFlow
    val deliveryAreasState get() = actionFlow
    private val currentAddress get() = selectedAddress

    fun processAction(action: GuestAction) {
        when (action) {
            is GuestAction.BackClick -> actionChannel.trySend(DeliveryAreasState.DeliveryAreasStateBase.DeliveryAreasIdle)
            is GuestAction.ContinueClick -> j2.n(this).launch(dispatchers.io) {
                // Read the property once so the null check and the save use the same value; with
                // no current address, confirming does nothing.
                val a = currentAddress
                if (a != null) storeAndNavigateForward(a)
            }

            is GuestAction.OnDeliveryAreasChange -> j2.n(this).launch(dispatchers.io) {
                // The selected area must equal one of deliveryAreas, or first throws
                // NoSuchElementException.
                val da = deliveryAreas.first { it == action.deliveryArea }
                // City and label come from the chosen delivery area, not from the geocoded
                // result; a null result skips saving and navigation.
                val a = v0.E(da.location, geocoder)?.copy(city = da.city, name = da.label)
                if (a != null) storeAndNavigateForward(a)
            }
        }
    }

    // Saves the address under the guest id, then moves on to the next screen.
    suspend fun storeAndNavigateForward(address: Address) {
        // The event the screen reads as going home (DeliveryAreasError) is sent only after the
        // save returns, so a failed save never navigates.
        customerRepository.updateAddress(address.copy(id = guestId))
        actionChannel.trySend(DeliveryAreasState.DeliveryAreasStateBase.DeliveryAreasError)
    }
}
