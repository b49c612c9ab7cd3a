package io.renvanor.customer.feature.categorydetails.presentation

import androidx.compose.material.SnackbarHostState
import io.renvanor.customer.core.snackbar.SnackbarEvent
import kotlinx.coroutines.flow.FlowCollector

class SnackbarMessageCollector(
    private val snackbarHostState: SnackbarHostState
) : FlowCollector<SnackbarEvent> {
    override suspend fun emit(value: SnackbarEvent) {
        // Any type other than MinQuantityAdded shows its class name as the text.
        snackbarHostState.showSnackbar(
            when (value) {
                is SnackbarEvent.MinQuantityAdded -> value.minQuantity.toString()
                else -> { value::class.java.name }
            }
        )
    }
}
