/*
 * Adapts a flow of basket results into a flow of Optional values. Each collect call collects the
 * upstream through a new forwarding collector.
 */
package io.renvanor.customer.feature.purchasing.cart.domain

import io.renvanor.customer.feature.purchasing.basket.BasketResult
import java.util.Optional
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector

class OptionalBasketFlow(private val upstream: Flow<BasketResult>) : Flow<Optional<BasketResult>> {

    // Wraps each basket result in an Optional
    override suspend fun collect(collector: FlowCollector<Optional<BasketResult>>) {
        upstream.collect(OptionalBasketCollector(collector))
    }

    private class OptionalBasketCollector(
        private val downstream: FlowCollector<Optional<BasketResult>>
    ) : FlowCollector<BasketResult> {
        /**
         * BasketResult is a non-null Kotlin type here, so Optional.of always succeeds and every
         * emitted Optional is present, never empty.
         */
        override suspend fun emit(value: BasketResult) = downstream.emit(value = Optional.of(value))
    }
}
