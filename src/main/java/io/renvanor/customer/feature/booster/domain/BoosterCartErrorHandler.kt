/*
 * Handles a failure in the booster flow by logging a fixed checkout message and emitting
 * BoosterState.Error.
 */
package io.renvanor.customer.feature.booster.domain

import kotlinx.coroutines.flow.FlowCollector

internal suspend fun BoosterUseCase.boosterCartErrorHandler(
    collector: FlowCollector<BoosterState>,
    error: Throwable,
) {
    thot.info("Error while getting cart products", "checkout")
    collector.emit(BoosterState.Error)
}
