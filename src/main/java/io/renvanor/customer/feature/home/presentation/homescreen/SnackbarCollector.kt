package io.renvanor.customer.feature.home.presentation.homescreen

import androidx.compose.material.SnackbarHostState
import io.renvanor.customer.core.snackbar.SnackbarEvent
import kotlinx.coroutines.flow.FlowCollector

class SnackbarCollector(
    private val snackbarHostState: SnackbarHostState,
) : FlowCollector<SnackbarEvent> {
    /**
     * showSnackbar suspends until the snackbar is dismissed, so events are shown one at a time in
     * arrival order.
     */
    override suspend fun emit(value: SnackbarEvent) {
        // Events without a message of their own are shown by their class name
        when (value) {
            is SnackbarEvent.MinQuantityAdded -> value.minQuantity
            else -> value.javaClass.name
        }.toString()
            .let { snackbarHostState.showSnackbar(it) }
    }
}
