/*
 * Turns favorites effects into snackbars or navigation calls, and serves as the collector for the
 * view model's event flow.
 */
package io.renvanor.customer.feature.favorites.presentation

import androidx.compose.material.SnackbarHostState
import io.renvanor.customer.core.snackbar.SnackbarEvent
import kotlinx.coroutines.flow.FlowCollector

internal class FavoritesSnackbarCollector(
    private val snackbarHostState: SnackbarHostState,
    private val onDismissed: () -> Unit,
    private val onCleared: () -> Unit,
) : FlowCollector<FavoritesEffect> {
    override suspend fun emit(value: FavoritesEffect) {
        when (value) {
            is FavoritesEffect.Snackbar -> {
                // A MinQuantityAdded event shows its minimum quantity as text, so a minimum of 3
                // becomes "3". Any other event shows its class name.
                val message = when (value.snackbarType) {
                    is SnackbarEvent.MinQuantityAdded -> value.snackbarType.minQuantity.toString()
                    else -> value.snackbarType::class.java.name
                }
                // showSnackbar suspends until the snackbar goes away, so later effects wait their
                // turn.
                snackbarHostState.showSnackbar(message)
            }
            FavoritesEffect.Dismissed -> onDismissed()
            FavoritesEffect.Cleared -> onCleared()
        }
    }
}
