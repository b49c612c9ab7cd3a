package io.renvanor.customer.feature.categorydetails.presentation

import androidx.compose.material.SnackbarHostState
import io.renvanor.customer.core.snackbar.Snackbar
import kotlinx.coroutines.flow.FlowCollector

class SnackbarMessageCollector(
    private val snackbarHostState: SnackbarHostState
) : FlowCollector<Snackbar> {
    override suspend fun emit(value: Snackbar) {
        // Any type other than MinimumQuantity shows its class name as the text.
        snackbarHostState.showSnackbar(
            when (value) {
                is Snackbar.MinimumQuantity -> value.minQuantity.toString()
                else -> { value::class.java.name }
            }
        )
    }
}
