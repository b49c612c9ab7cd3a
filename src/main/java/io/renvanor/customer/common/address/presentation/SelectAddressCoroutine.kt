/*
 * Resolves a search result into a full address by place id. If one is found, it first dispatches a
 * tracking event and then selects the address on the MapViewModel.
 */
package io.renvanor.customer.common.address.presentation

import io.renvanor.customer.common.address.data.AddressRepositoryImpl
import io.renvanor.customer.common.address.presentation.model.AddressSearchResult
import io.renvanor.customer.common.address.tracking.AddressSearchItemClickedEvent
import io.renvanor.customer.common.address.tracking.PookieAddressTracker

internal suspend fun MapViewModel.selectAddressCoroutine(selectedItem: AddressSearchResult) {
    // addressRepository must be an AddressRepositoryImpl and addressTracker a
    // PookieAddressTracker, or these casts throw.
    val address = (addressRepository as AddressRepositoryImpl)
        .locationRepository
        .fetchAddress(selectedItem.placeId)

    if (address != null) {
        with(addressTracker as PookieAddressTracker) {
            // The search street is the text before the first comma of the result name. For
            // example, "12 Main St, Springfield" gives "12 Main St", and a name without a comma is
            // used whole.
            pookie.dispatch(
                AddressSearchItemClickedEvent(
                    searchItemStreet = selectedItem.name.split(",").getOrNull(0)
                        ?: selectedItem.name,
                    addressPreviewStreet = address.street,
                    city = address.city,
                    country = address.country.name
                )
            )
        }
        // Selection runs only after the tracking event has been dispatched.
        selectAddress(address)
    }
}
