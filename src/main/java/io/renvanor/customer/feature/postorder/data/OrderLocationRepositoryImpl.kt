/*
 * Fetches the rider's position for an order and serves it from two per-order stores:
 * RiderLocationStore for coordinates and RiderLocationTimeStore for the epoch-millisecond time. A
 * successful query writes to the stores only when its coordinates differ from the stored ones. The
 * returned RiderLocation is always read back from the stores, so a failed query still yields the
 * last stored values.
 */
package io.renvanor.customer.feature.postorder.data

import androidx.compose.animation.core.t1
import com.apollographql.apollo3.ApolloClient
import io.renvanor.customer.core.location.GeoLocation
import io.renvanor.customer.feature.postorder.domain.model.RiderLocation
import io.renvanor.customer.feature.postorder.domain.repository.OrderLocationRepository
import io.renvanor.graphql.RiderLocationQuery
import io.renvanor.network.model.Result
import java.time.Instant

class OrderLocationRepositoryImpl(
    private val apiClient: ApolloClient,
    private val localSource: RiderLocationStore,
    private val remoteSource: RiderLocationTimeStore
) : OrderLocationRepository {

    override suspend fun getOrderLocation(orderId: String): RiderLocation {

        val response =
            t1.I(apiClient, RiderLocationQuery(orderId)) {
                it?.riderLocationForOrder
            }

        (response as? Result.Success)?.value?.let { result ->

            val cachedRiderLocation = localSource.lastUpdatedLocation(orderId)

            // Example: stored 52.1, 4.3 and new 52.1, 4.4 differ in longitude, so both stores are
            // written. Having no stored location also counts as different.
            val isItDifferentLocation =
                (result.coordinates.latitude != cachedRiderLocation?.latitude || result.coordinates.longitude != cachedRiderLocation?.longitude) || cachedRiderLocation == null

            if (isItDifferentLocation) {
                // store in local Source
                localSource.storeLastLocation(
                    orderId,
                    result.coordinates.latitude,
                    result.coordinates.longitude
                )

                // also store the update time in the remote source
                remoteSource.storeLastUpdatedTime(
                    orderId,
                    result.updatedOn.toEpochMilli()
                )
            }
        }

        // This is read even when the query failed. With identical coordinates, the time stays that
        // of the last position change.
        val lastLocatedOn = remoteSource.lastUpdatedTime(orderId)

        return RiderLocation(
            localSource.lastUpdatedLocation(orderId)?.let {
                GeoLocation(
                    it.latitude,
                    it.longitude
                )
            }, Instant.ofEpochMilli(lastLocatedOn)
        )
    }
}
