package io.renvanor.customer.feature.search

import androidx.compose.material.SnackbarHostState
import io.renvanor.customer.core.snackbar.SnackbarEvent
import kotlinx.coroutines.flow.FlowCollector

/**
 * Shows one snackbar per event. emit suspends until the snackbar is dismissed or times out.
 */
class SnackbarMessageCollector(
    private val snackbarHostState: SnackbarHostState,
) :
    FlowCollector<SnackbarEvent> {
    override suspend fun emit(value: SnackbarEvent) {
        snackbarHostState.showSnackbar(
            when (value) {
                is SnackbarEvent.MinQuantityAdded -> value.minQuantity.toString()
                else -> value::class.java.name
            }
        )
    }

}
