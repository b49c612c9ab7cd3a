/*
 * Makes sure a store is available before purchasing. A cached store returns success at once.
 * Otherwise the customer's address must exist and have legal age confirmed before the store is
 * looked up by the address coordinates. Each failed precondition and each failed lookup becomes
 * its own PurchaseError.
 */
package io.renvanor.customer.feature.purchasing.cart.domain

import io.renvanor.customer.customerrepository.domain.CustomerRepository
import io.renvanor.customer.customerrepository.domain.model.CustomerAddress
import io.renvanor.customer.store.domain.StoreRepository
import io.renvanor.network.model.Result

class InitializeStoreUseCase(
    private val customerRepository: CustomerRepository,
    private val storeRepository: StoreRepository,
) {
    suspend operator fun invoke(): InitializeStoreResult {
        val cachedStore = storeRepository.getCachedStore()
        if (cachedStore != null) {
            return InitializeStoreResult.Success
        }

        // A missing address stops here with CustomerNotFound, so the age check never runs on null.
        val customerAddress = customerRepository.getAddress()
            ?: return InitializeStoreResult.Failure(PurchaseError.CustomerNotFound)

        if (!customerAddress.legalAgeConfirmed) {
            return InitializeStoreResult.Failure(PurchaseError.LegalAgeNotConfirmed)
        }

        return fetchAndSaveStore(customerAddress)
    }

    private suspend fun fetchAndSaveStore(customerAddress: CustomerAddress): InitializeStoreResult {
        val coordinates = customerAddress.coordinates
        // The lookup passes forceRemoteUpdate as true, and only the type of its result is used.
        val result = storeRepository.findStoreByLocation(
            latitude = coordinates.latitude,
            longitude = coordinates.longitude,
            forceRemoteUpdate = true,
        )
        // An HTTP failure means no store was found, and an unknown error maps to a server error.
        return when (result) {
            is Result.Failure.HttpFail -> InitializeStoreResult.Failure(PurchaseError.StoreNotFound)
            is Result.Failure.UnknownError -> InitializeStoreResult.Failure(PurchaseError.StoreServerError)
            is Result.Success -> InitializeStoreResult.Success
        }
    }
}
