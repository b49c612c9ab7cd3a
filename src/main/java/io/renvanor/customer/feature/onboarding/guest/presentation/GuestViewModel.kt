package io.renvanor.customer.feature.onboarding.guest.presentation

import android.location.Geocoder

import androidx.compose.foundation.lazy.v0
import androidx.compose.foundation.text.j2

import io.renvanor.common.cache.AppCache
import io.renvanor.common.coroutines.CoroutineDispatchers
import io.renvanor.customer.common.address.data.AddressLocalDataSource
import io.renvanor.customer.common.address.domain.AddressRepository
import io.renvanor.customer.common.address.location.data.LocationDataSource
import io.renvanor.customer.common.address.presentation.AddressUiEvent
import io.renvanor.customer.common.address.presentation.AddressViewModel
import io.renvanor.customer.common.address.tracking.AddressTracker
import io.renvanor.customer.customerrepository.domain.model.Address

import kotlinx.coroutines.launch

class GuestViewModel(
    private val dispatchers: CoroutineDispatchers,
    locationDataSource: LocationDataSource,
    private val geocoder: Geocoder,
    addressLocalDataSource: AddressLocalDataSource,
    addressTracker: AddressTracker,
    private val addressRepository: AddressRepository,
    appCache: AppCache,
    private val guestId: String,
) : AddressViewModel(
    dispatchers = dispatchers,
    locationDataSource = locationDataSource,
    geocoder = geocoder,
    addressLocalDataSource = addressLocalDataSource,
    addressTracker = addressTracker,
    appCache = appCache
) {

    fun processAction(action: GuestAction) {
        when (action) {
            is GuestAction.BackAction -> events.emit(AddressUiEvent.Navigation.Back)
            is GuestAction.ConfirmAction -> j2.n(this).launch(dispatchers.IO) {
                // Read the property once so the null check and the save use the same value; with
                // no current address, confirming does nothing.
                val a = currentAddress
                if (a != null) storeAndNavigateForward(a)
            }

            is GuestAction.SelectDeliveryAreaAction -> j2.n(this).launch(dispatchers.IO) {
                // The selected area must equal one of deliveryAreas, or first throws
                // NoSuchElementException.
                val da = deliveryAreas.first { it == action.deliveryArea }
                // Area code and label come from the chosen delivery area, not from the geocoded
                // result; a null result skips saving and navigation.
                val a = v0.E(da.location, geocoder)?.copy(area = da.areaCode, label = da.label)
                if (a != null) storeAndNavigateForward(a)
            }
        }
    }

    // Saves the address under the guest id, then moves on to the next screen.
    suspend fun storeAndNavigateForward(address: Address) {
        // Forward is emitted only after the save returns, so a failed save never navigates.
        addressRepository.saveAddress(address.copy(customerId = guestId), isGuest = true)
        events.emit(AddressUiEvent.Navigation.Forward)
    }
}
