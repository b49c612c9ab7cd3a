/*
 * Produces the store status for the customer's saved address. fetch stops early when the address
 * is missing or undeliverable. Otherwise it queries the store status at the address coordinates
 * and maps the reply through StoreStatusMapper. invoke wraps this in a cold flow that first emits
 * a status built from the cached store, if there is one, and then the fetched status.
 */
package io.renvanor.customer.common.storestatus.domain

import io.renvanor.customer.customerrepository.domain.CustomerRepository
import io.renvanor.customer.store.domain.StoreRepository
import io.renvanor.network.model.Result
import kotlinx.coroutines.flow.flow

class FetchStoreAndCheckStoreStatusUseCase(
    private val customerRepository: CustomerRepository,
    private val storeRepository: StoreRepository,
    private val storeStatusMapper: StoreStatusMapper
) {
    suspend fun fetch(): StoreStatusResult {
        val customer = customerRepository.getAddress()
            ?: return StoreStatusResult.Failure(StoreStatusError.CustomerMissing)
        // An undeliverable customer fails here, before any store request is made.
        if (!customer.isDeliverable) return StoreStatusResult.Failure(StoreStatusError.CustomerNotEligible)
        // HTTP failures become NetworkError and unknown errors become ServerError.
        return when (val result =
            storeRepository.getStoreStatus(customer.location.latitude, customer.location.longitude, true)) {
            is Result.Success -> {
                with(result.value) {
                    storeStatusMapper.map(StoreStatusParams(closed, deliveryEstimate, promiseTime))
                }
            }
            is Result.Error.HttpFail -> StoreStatusResult.Failure(StoreStatusError.NetworkError)
            is Result.Error.UnknownError -> StoreStatusResult.Failure(StoreStatusError.ServerError)
        }
    }

    // The cart view model's name for the statuses it observes.
    fun observe() = invoke()

    operator fun invoke() = flow {
        // The cached store supplies only its closure. If that closure is null, this emits Opened
        // with an empty estimate before the fresh result arrives.
        storeRepository.getCachedStore()?.run {
            storeStatusMapper.map(
                StoreStatusParams(closed, null, null)
            )
        }?.let {
            emit(it)
        }
        emit(fetch())
    }
}

/** The cart view model's name for the store status it observes. */
typealias StoreStatusUseCase = FetchStoreAndCheckStoreStatusUseCase
