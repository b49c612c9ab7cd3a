/*
 * Decides whether the customer can check out and against which store, producing a
 * CheckoutStoreStatus. It reads the saved address, stops early if there is none or it is not
 * deliverable, then queries the checkout store for the address's coordinates. Query errors become
 * failures; on success the returned store is saved as the current store, and its closed flag is
 * mapped to a store status that chooses between a closed status, a failure and an open status with
 * the store's delivery offers.
 */
package io.renvanor.customer.feature.checkout.domain

import androidx.compose.animation.core.t1
import io.renvanor.customer.common.storestatus.domain.StoreStatusError
import io.renvanor.customer.common.storestatus.domain.StoreStatusMapper
import io.renvanor.customer.common.storestatus.domain.StoreStatusParams
import io.renvanor.customer.common.storestatus.domain.StoreStatusResult
import io.renvanor.customer.customerrepository.domain.CustomerRepository
import io.renvanor.customer.feature.checkout.data.CheckoutMapper
import io.renvanor.customer.feature.checkout.data.CheckoutRemoteDataSource
import io.renvanor.customer.feature.checkout.domain.model.CheckoutStoreError
import io.renvanor.customer.feature.checkout.domain.model.CheckoutStoreStatus
import io.renvanor.customer.store.domain.Store
import io.renvanor.customer.store.domain.StoreRepository
import io.renvanor.graphql.CheckoutStoreQuery
import io.renvanor.graphql.type.GeoLocationInput
import io.renvanor.network.model.Result

/**
 * checkoutRepository is a CheckoutRemoteDataSource that supplies the Apollo client, and
 * storeStatusRepository is a StoreStatusMapper.
 */
class FetchCheckoutStoreAndCheckStatusUseCase(
    private val customerRepository: CustomerRepository,
    private val checkoutRepository: CheckoutRemoteDataSource,
    private val storeRepository: StoreRepository,
    private val storeStatusRepository: StoreStatusMapper
) {
    /**
     * Called as useCase() from a coroutine; the failures it handles come back as
     * CheckoutStoreStatus.Failure values rather than as exceptions.
     */
    suspend operator fun invoke(): CheckoutStoreStatus {
        // A null address returns CustomerMissing before any network call is made.
        val customerAddress = customerRepository.getAddress()
            ?: return CheckoutStoreStatus.Failure(CheckoutStoreError.CustomerMissing)
        // Checked before the query, so an undeliverable address never reaches the backend.
        if (!customerAddress.isDeliverable) {
            return CheckoutStoreStatus.Failure(CheckoutStoreError.CustomerNotEligible)
        }

        val coordinates = customerAddress.coordinates
        // Latitude, then longitude, from the saved address form the query input; the outcome is
        // matched as a Result below.
        val checkoutStoreResult = t1.I(
            checkoutRepository.apolloClient,
            CheckoutStoreQuery(GeoLocationInput(coordinates.latitude, coordinates.longitude)),
            0,
            null,
            CheckoutMapper(checkoutRepository),
        )
        return when (checkoutStoreResult) {
            is Result.Error.HttpFail -> {
                // The backend reports addresses outside the delivery area with this code
                val error = if (checkoutStoreResult.code == "NOT_IN_DELIVERY_AREA") {
                    CheckoutStoreError.CustomerNotEligible
                } else {
                    // Every HttpFail code other than the delivery-area one ends up here.
                    CheckoutStoreError.NetworkError
                }
                CheckoutStoreStatus.Failure(error)
            }
            is Result.Error.UnknownError -> {
                // Unlike HttpFail, an unknown error is reported as a server error.
                CheckoutStoreStatus.Failure(CheckoutStoreError.ServerError)
            }
            is Result.Success -> {
                val checkoutStoreResponse = checkoutStoreResult.value
                // Runs before the status is checked, so the current store is replaced even when
                // the store then turns out closed or the status maps to a failure.
                storeRepository.setCurrentStore(
                    Store(
                        id = checkoutStoreResponse.id,
                        name = checkoutStoreResponse.name,
                        currency = checkoutStoreResponse.currency,
                        country = checkoutStoreResponse.country,
                        geoLocation = checkoutStoreResponse.geoLocation,
                        timeZone = checkoutStoreResponse.timeZone,
                        openHours = checkoutStoreResponse.openHours,
                        closed = checkoutStoreResponse.closed
                    )
                )

                // Only the closed flag is passed; the delivery estimate and promise time go in as null.
                val storeStatusResult = storeStatusRepository.map(
                    StoreStatusParams(
                        storeClosed = checkoutStoreResponse.closed,
                        deliveryEstimate = null,
                        promiseTime = null
                    )
                )
                // This when is the value of the Success branch, so its status is what invoke
                // returns; Opened yields Open with the response's delivery offers and its charter
                // flag.
                when (storeStatusResult) {
                    is StoreStatusResult.Closed -> CheckoutStoreStatus.StoreClosedStatus(
                        isTemporarilyClosed = storeStatusResult.isTemporarilyClosed,
                        storeStatus = storeStatusResult.openAt
                    )
                    is StoreStatusResult.Failure -> CheckoutStoreStatus.Failure(
                        when (storeStatusResult.error) {
                            // Because this when is an expression, it must cover every
                            // StoreStatusError; UnknownError shares CustomerNotEligible, and the
                            // other three keep their same-named CheckoutStoreError.
                            StoreStatusError.CustomerNotEligible, StoreStatusError.UnknownError -> CheckoutStoreError.CustomerNotEligible
                            StoreStatusError.CustomerMissing -> CheckoutStoreError.CustomerMissing
                            StoreStatusError.NetworkError -> CheckoutStoreError.NetworkError
                            StoreStatusError.ServerError -> CheckoutStoreError.ServerError
                        }
                    )
                    is StoreStatusResult.Opened ->
                        CheckoutStoreStatus.Open(
                            offers = checkoutStoreResponse.deliveryOffers,
                            isEnabled = checkoutStoreResponse.isCharterEnabled
                        )
                }
            }
        }
    }
}
