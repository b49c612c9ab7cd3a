package io.renvanor.customer.store.data

import kotlinx.coroutines.flow.MutableSharedFlow

/**
 * With replay = 1, a collector that subscribes late still gets the most recent event. Older events
 * are not kept.
 */
class StoreEvents {

    val events = MutableSharedFlow<Any>(replay = 1)
}
