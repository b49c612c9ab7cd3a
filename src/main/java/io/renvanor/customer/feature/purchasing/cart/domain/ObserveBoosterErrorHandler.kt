package io.renvanor.customer.feature.purchasing.cart.domain

import io.renvanor.customer.feature.booster.domain.BoosterState
import kotlinx.coroutines.flow.FlowCollector

// Emits an idle booster state if there's an error
internal class ObserveBoosterErrorHandler : suspend (FlowCollector<BoosterState>, Throwable) -> Unit {

    /**
     * The throwable is ignored, so every error yields the same Idle state.
     */
    override suspend operator fun invoke(collector: FlowCollector<BoosterState>, throwable: Throwable) {
        collector.emit(BoosterState.Idle)
    }
}
