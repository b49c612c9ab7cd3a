/*
 * Unwraps each Optional from a FilterPresentFlow into its value; because that upstream emits only
 * present values, get() never finds an empty one.
 */
package io.renvanor.common.extensions

import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector

class OptionalValueFlow(private val upstream: FilterPresentFlow) : Flow<Any?> {
    override suspend fun collect(collector: FlowCollector<Any?>) {
        upstream.collect { element ->
            collector.emit(element.get())
        }
    }
}
