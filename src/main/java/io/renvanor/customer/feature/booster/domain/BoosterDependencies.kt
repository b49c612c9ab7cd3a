/*
 * Holds what the booster stream needs and builds that stream: StoreIdFlow narrows store events to
 * a store id, then BoosterStreamFlow fetches boosters for each id through the repository, reading
 * the device id from preferences.
 */
package io.renvanor.customer.feature.booster.domain

import io.renvanor.common.data.KeyValueDataStore
import io.renvanor.common.data.KeyValueStore
import io.renvanor.customer.feature.booster.data.BoosterRemoteDataSource
import io.renvanor.customer.feature.booster.domain.model.Booster
import io.renvanor.customer.store.data.StoreEvents
import io.renvanor.customer.store.domain.Store
import java.util.Optional
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.map

class BoosterDependencies(
    val selectedStoreStream: StoreEvents,
    repository: BoosterRemoteDataSource,
    preferences: KeyValueDataStore
) {
    /**
     * Exposed as the interface type, so BoosterStreamFlow only calls fetchBoosters.
     */
    val repository: BoosterRepository = repository
    val preferences: KeyValueStore = preferences

    /**
     * The boosters of the selected store, fetched again whenever the selection changes.
     */
    fun getBoosters(): Flow<List<Booster>> =
        BoosterStreamFlow(StoreIdFlow(selectedStoreStream.events.map { it as Optional<Store> }), this)
}
