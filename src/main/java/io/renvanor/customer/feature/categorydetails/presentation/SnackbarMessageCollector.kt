/*
 * Shows each snackbar event from a flow in a SnackbarHostState, and serves as the collector for
 * the view model's snackbar queue.
 */
package io.renvanor.customer.feature.categorydetails.presentation

import androidx.compose.material.SnackbarHostState
import io.renvanor.customer.core.snackbar.Snackbar
import io.renvanor.customer.core.snackbar.SnackbarEvent
import kotlinx.coroutines.flow.FlowCollector

class SnackbarMessageCollector(
    private val snackbarHostState: SnackbarHostState
) : FlowCollector<Snackbar> {
    /**
     * showSnackbar suspends until the snackbar is dismissed, so events are shown one at a time. A
     * MinQuantityAdded with minQuantity 3 shows "3".
     */
    override suspend fun emit(value: Snackbar) {
        // Any type other than MinQuantityAdded shows its class name as the text.
        snackbarHostState.showSnackbar(
            when (value) {
                is SnackbarEvent.MinQuantityAdded -> value.minQuantity.toString()
                else -> { value::class.java.name }
            }
        )
    }
}
