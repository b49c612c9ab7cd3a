/*
 * Declares suspend operations for place suggestions, delivery areas and the customer's stored
 * addresses; all but getPlaceSuggestions and updateCustomerLocation return a nested AddressResult
 * type, so callers can branch on each outcome.
 */
package io.renvanor.customer.common.address.domain

import io.renvanor.customer.common.address.domain.model.DeliveryArea
import io.renvanor.customer.common.address.presentation.model.AddressSearchResult
import io.renvanor.customer.customerrepository.domain.model.Coordinates
import io.renvanor.customer.customerrepository.domain.model.CustomerAddress

interface AddressRepository {
    suspend fun getPlaceSuggestions(query: String): List<AddressSearchResult>
    suspend fun getAllDeliveryAreas(coordinates: Coordinates): AddressResult.DeliveryAreasResult
    suspend fun checkLocationDeliveryAvailability(coordinates: Coordinates): AddressResult.AddressLoadState
    /**
     * The id is nullable here; a Rejected result reports NotFound or Invalid.
     */
    suspend fun delete(addressId: String?): AddressResult.DeleteResult
    suspend fun getAll(customerId: String): AddressResult.AddressListResult
    suspend fun save(address: CustomerAddress): AddressResult.SingleAddressResult
    suspend fun update(address: CustomerAddress): AddressResult.AddressDetailResult
    suspend fun updateCustomerLocation(coordinates: Coordinates): Boolean
}
