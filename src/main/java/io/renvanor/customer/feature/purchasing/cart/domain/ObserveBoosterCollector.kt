/*
 * A suspend function object that emits a single idle booster state to the given collector and then
 * completes.
 */
package io.renvanor.customer.feature.purchasing.cart.domain

import io.renvanor.customer.feature.booster.domain.BoosterState
import kotlinx.coroutines.flow.FlowCollector

internal class ObserveBoosterCollector : suspend (FlowCollector<BoosterState>) -> Unit {

    override suspend operator fun invoke(collector: FlowCollector<BoosterState>) = collector.emit(BoosterState.Idle)
}
