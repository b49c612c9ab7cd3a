/*
 * Returns the rider's last known location for an order together with a recency flag. It reads the
 * location from the order location repository and the time since the last update from the time
 * store. When no location is present, it puts the cached store's geolocation in its place and
 * keeps the original updatedOn.
 */
package io.renvanor.customer.feature.postorder.domain

import io.renvanor.customer.feature.postorder.data.RiderLocationTimeStore
import io.renvanor.customer.feature.postorder.domain.model.LastRiderLocation
import io.renvanor.customer.feature.postorder.domain.model.RiderLocation
import io.renvanor.customer.feature.postorder.domain.repository.OrderLocationRepository
import io.renvanor.customer.store.domain.StoreRepository

class GetLastRiderLocationUseCase(
    private val riderLocationAgeSource: RiderLocationTimeStore,
    private val riderLocationRepository: OrderLocationRepository,
    private val storeRepository: StoreRepository
) {

    suspend operator fun invoke(orderId: String): LastRiderLocation {
        var riderLocation = riderLocationRepository.getOrderLocation(orderId)
        val lastUpdatedTime = riderLocationAgeSource.elapsedTimeAfterLastUpdate(orderId)
        // Recency is computed before the fallback below, so a store location is never reported as
        // recent. The limit is 180000 (3 * 60 * 1000), so 120000 passes and 180000 fails.
        val isUpdatedWithin3Minutes = riderLocation.location != null && lastUpdatedTime < 3 * 60 * 1000L
        if (riderLocation.location == null) {
            // If there is no cached store, the location stays null.
            riderLocation = RiderLocation(storeRepository.getCachedStore()?.geoLocation, riderLocation.updatedOn)
        }
        return LastRiderLocation(riderLocation, isUpdatedRecently = isUpdatedWithin3Minutes)
    }

}

/** The rider-location use case under the name the post-order view model takes it by. */
typealias OrderUseCase = GetLastRiderLocationUseCase
