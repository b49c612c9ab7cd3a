/*
 * Drops empty Optionals from the upstream flow and forwards present ones unchanged and in order.
 * Emission runs in the collector's coroutine, with no buffering.
 */
package io.renvanor.common.extensions

import java.util.Optional
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector

/**
 * Passes on only the upstream values that are present.
 */
class FilterPresentFlow(private val upstream: Flow<Optional<Any?>>) : Flow<Optional<Any?>> {
    override suspend fun collect(collector: FlowCollector<Optional<Any?>>) {
        upstream.collect { value ->
            if (value.isPresent) {
                collector.emit(value)
            }
        }
    }
}
