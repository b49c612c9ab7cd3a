package io.renvanor.customer.feature.openinghours.presentation

import kotlinx.coroutines.flow.FlowCollector
import timber.log.Timber

class FetchDataErrorHandler(
    private val model: OpeningHoursViewModel,
) : suspend (FlowCollector<*>, Throwable) -> Unit {

    /**
     * Logs, then always switches the screen to Error.
     */
    override suspend fun invoke(p1: FlowCollector<*>, p2: Throwable) {
        Timber.e(p2, "An error occurred while fetch opening hours")
        model.mutableState.value = OpeningHoursUiState.Error
    }
}
