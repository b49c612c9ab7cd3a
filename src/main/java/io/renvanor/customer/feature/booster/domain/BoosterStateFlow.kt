/*
 * Adapts a stream of internal booster states into BoosterState values, one output per input and in
 * the same order. Each collect call starts a new collection of the source and wraps the downstream
 * collector in a BoosterStateCollector.
 */
package io.renvanor.customer.feature.booster.domain

import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector

class BoosterStateFlow(private val source: Flow<BoosterInternalState>) : Flow<BoosterState> {
    override suspend fun collect(collector: FlowCollector<BoosterState>) {
        source.collect(BoosterStateCollector(collector))
    }

    class BoosterStateCollector(private val downstream: FlowCollector<BoosterState>) :
        FlowCollector<BoosterInternalState> {
        override suspend fun emit(boosterInternalState: BoosterInternalState) {
            // isInitialized picks the case: false gives Idle whatever the other fields hold, and
            // true copies the display fields while dropping the indexes and hasShownLastStep.
            downstream.emit(
                if (boosterInternalState.isInitialized)
                    BoosterState.Success(
                        text = boosterInternalState.text,
                        progress = boosterInternalState.progress,
                        shouldReset = boosterInternalState.shouldReset,
                        shouldAnimate = boosterInternalState.shouldAnimate,
                        isVisibleOnHome = boosterInternalState.isVisibleOnHome,
                        productIds = boosterInternalState.productIds,
                    )
                else
                    BoosterState.Idle
            )
        }
    }
}
