/*
 * Turns the repository's delete outcome into a Boolean: Deleted gives true, and both Rejected
 * cases, NotFound and Invalid, give false.
 */
package io.renvanor.customer.common.address.domain

import io.renvanor.customer.common.address.data.AddressRepositoryImpl

class DeleteAddressUseCase(private val repository: AddressRepository) {

    suspend fun deleteAddress(addressId: String): Boolean {
        val response = (repository as AddressRepositoryImpl).delete(addressId)

        return when (response) {
            is AddressResult.DeleteResult.Deleted -> true
            is AddressResult.DeleteResult.Rejected -> false
        }
    }
}
