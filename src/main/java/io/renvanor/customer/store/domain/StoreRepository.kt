/*
 * Looks up stores by coordinates, returning each answer wrapped in Result, and holds a current
 * store that callers set, read or clear. The includeClosed flag is passed through on every lookup.
 */
package io.renvanor.customer.store.domain

import io.renvanor.network.model.Result

interface StoreRepository {
    suspend fun findNearbyStores(
        lat: Double,
        lon: Double,
        includeClosed: Boolean,
    ): Result<Store>

    suspend fun findStoreByLocation(
        lat: Double,
        lon: Double,
        includeClosed: Boolean,
    ): Result<Store>

    /**
     * Returns only status fields, without name, currency or location.
     */
    suspend fun getStoreStatus(
        lat: Double,
        lon: Double,
        includeClosed: Boolean,
    ): Result<StoreStatus>

    fun setCurrentStore(store: Store)
    fun getCachedStore(): Store?
    fun getCurrentStore(): Store?
    fun clearCurrentStore()
}
