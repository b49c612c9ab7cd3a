/*
 * Turns each snackbar event into localized text and shows it. MinQuantityAdded puts its quantity
 * into a format string, and event types without their own branch get the generic error text.
 */
package io.renvanor.customer.feature.search

import android.content.Context
import androidx.compose.material.SnackbarHostState
import com.dravirel.getgoodys.R
import io.renvanor.customer.core.snackbar.SnackbarEvent
import kotlinx.coroutines.flow.FlowCollector

class SnackbarMessageCollector(
    private val snackbarHostState: SnackbarHostState,
    private val context: Context,
) :
    FlowCollector<SnackbarEvent> {
    /**
     * showSnackbar suspends until the snackbar is dismissed or times out, so the flow delivers the
     * next event only after the current message is gone.
     */
    override suspend fun emit(value: SnackbarEvent) {
        snackbarHostState.showSnackbar(
            when (value) {
                is SnackbarEvent.MinQuantityAdded -> context.getString(R.string.common_min_quantity_snackbar, value.minQuantity.toString())
                SnackbarEvent.Timeout -> context.getString(R.string.search_suggest_products_snackbar)
                SnackbarEvent.Dismissed -> context.getString(R.string.common_error_connection)
                else -> context.getString(R.string.common_error_something_wrong)
            }
        )
    }

}
