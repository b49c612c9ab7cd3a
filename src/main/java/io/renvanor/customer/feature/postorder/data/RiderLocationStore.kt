/*
 * Keeps the last known rider position for each order as two separate Double entries in a key-value
 * store, and rebuilds a Coordinates value only when both are present. storeLastLocation and clear
 * each handle latitude first and then longitude, so the two entries are not written or removed
 * together, and a reader that finds only one of them gets no location.
 */
package io.renvanor.customer.feature.postorder.data

import io.renvanor.common.data.KeyValueDataStore
import io.renvanor.common.data.KeyValueStore
import io.renvanor.customer.customerrepository.domain.model.Coordinates

class RiderLocationStore(
    keyValueDataStore: KeyValueDataStore
) {
    private val locationStore: KeyValueStore = keyValueDataStore

    private object LocationKeys {
        /**
         * Builds "<orderId>:<suffix>", so order "42" gives "42:last_updated_latitude".
         */
        fun key(orderId: String, suffix: String) = "$orderId:$suffix"
    }

    suspend fun storeLastLocation(orderId: String, latitude: Double, longitude: Double) {
        locationStore.put(LocationKeys.key(orderId, "last_updated_latitude"), latitude, Double::class)
        locationStore.put(LocationKeys.key(orderId, "last_updated_longitude"), longitude, Double::class)
    }

    suspend fun clear(orderId: String) {
        locationStore.remove(LocationKeys.key(orderId, "last_updated_latitude"), Double::class)
        locationStore.remove(LocationKeys.key(orderId, "last_updated_longitude"), Double::class)
    }

    /**
     * Returns null if either coordinate is missing, for example before any store or after clear.
     */
    suspend fun lastUpdatedLocation(orderId: String): Coordinates? {
        val latitude = locationStore.get(
            key = LocationKeys.key(orderId, "last_updated_latitude"),
            type = Double::class
        ) as Double? ?: return null
        val longitude = locationStore.get(
            key = LocationKeys.key(orderId, "last_updated_longitude"),
            type = Double::class
        ) as Double? ?: return null
        return Coordinates(latitude, longitude)
    }
}
