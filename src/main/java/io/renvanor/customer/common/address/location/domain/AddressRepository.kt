/*
 * Declares the address lookups that the location layer offers.
 */
package io.renvanor.customer.common.address.location.domain

import com.google.android.libraries.places.api.model.AutocompletePrediction
import io.renvanor.customer.customerrepository.domain.model.CustomerAddress

interface AddressRepository {
    /**
     * A null result means no address. selectAddressCoroutine then neither tracks nor selects
     * anything.
     */
    suspend fun fetchAddress(placeId: String): CustomerAddress?
    suspend fun saveAddress(query: String): List<AutocompletePrediction>
}
