package io.renvanor.customer.common.address.location.domain

import io.renvanor.customer.common.address.data.AddressSearchResultsContinuation
import io.renvanor.customer.customerrepository.domain.model.CustomerAddress

interface AddressRepository {
    /**
     * A null result makes selectAddressCoroutine skip both tracking and selection.
     */
    suspend fun fetchAddress(placeId: String): CustomerAddress?
    fun saveAddress(path: String, address: AddressSearchResultsContinuation): Any?
}
