package io.renvanor.customer.feature.product.components

import kotlinx.coroutines.flow.FlowCollector

/**
 * Forwards only emissions that are `false` to [upstream].
 */
class FlowFilter<T>(
    val upstream: FlowCollector<T>
) : FlowCollector<T> {

    override suspend fun emit(value: T) {
        // The cast requires T to be Boolean. Any other value throws ClassCastException.
        if (!(value as Boolean)) {
            upstream.emit(value)
        }
    }
}
