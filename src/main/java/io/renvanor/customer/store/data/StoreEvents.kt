package io.renvanor.customer.store.data

import io.renvanor.customer.store.domain.Store
import java.util.Optional
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.flow.map

/**
 * With replay = 1, a collector that subscribes late still gets the most recent event. Older events
 * are not kept.
 */
class StoreEvents {

    val events = MutableSharedFlow<Any>(replay = 1)

    /** The selected store as StoreRepositoryImpl sends it (empty when none is selected). */
    @Suppress("UNCHECKED_CAST")
    val storeFlow: Flow<Optional<Store>> get() = events.map { it as Optional<Store> }
}
