/*
 * Maps store selections to the selected store's id, emitting null when no store is selected.
 */
package io.renvanor.customer.feature.booster.domain

import io.renvanor.customer.store.domain.Store
import java.util.Optional
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector

class StoreIdFlow(private val source: Flow<Optional<Store>>) : Flow<String?> {
    override suspend fun collect(collector: FlowCollector<String?>) {
        source.collect(StoreIdCollector(collector))
    }

    class StoreIdCollector(private val downstream: FlowCollector<String?>) :
        FlowCollector<Optional<Store>> {
        override suspend fun emit(value: Optional<Store>) {
            // An empty Optional gives null, which BoosterStreamFlow turns into an empty booster
            // list.
            downstream.emit(value.orElse(null)?.id)
        }
    }
}
