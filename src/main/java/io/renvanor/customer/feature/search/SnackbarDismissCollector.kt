/*
 * Watches the bottom sheet's visibility values and dismisses the current snackbar, if any, on each
 * true. A false value does nothing.
 */
package io.renvanor.customer.feature.search

import androidx.compose.material.SnackbarHostState
import kotlinx.coroutines.flow.FlowCollector

class SnackbarDismissCollector(private val snackbarHostState: SnackbarHostState) :
    FlowCollector<Boolean> {
    override suspend fun emit(value: Boolean) {
        when (value) {
            true -> snackbarHostState.currentSnackbarData?.dismiss()
            false -> Unit
        }
    }

}
