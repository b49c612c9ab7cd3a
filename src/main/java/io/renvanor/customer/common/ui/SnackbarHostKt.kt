package io.renvanor.customer.common.ui

import androidx.compose.material.SnackbarHost as MaterialSnackbarHost
import androidx.compose.material.SnackbarHostState
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier

@Composable
/**
 * Provides a snackbar host with the specified [hostState] and [modifier]. Each snackbar is shown
 * by [DroppedSnack] with its message, a callback that dismisses it, and the vertical [offset].
 */
fun SnackbarHost(
    hostState: SnackbarHostState,
    offset: Float,
    modifier: Modifier = Modifier,
) {
    // Dismissing through data.dismiss() ends the current snackbar, which lets hostState show the
    // next queued one.
    MaterialSnackbarHost(
        hostState = hostState,
        modifier = modifier,
    ) { data ->
        DroppedSnack(data.message, { data.dismiss() }, offset)
    }
}
