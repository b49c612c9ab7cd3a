/*
 * Events that either show a snackbar of a given type or report that the shown one was dismissed.
 */
package io.renvanor.customer.feature.impulse.presentation.model

import io.renvanor.customer.core.snackbar.SnackbarEvent

sealed interface ImpulseSnackbarAction {
    data class ShowSnackbar(val snackbarType: SnackbarEvent) : ImpulseSnackbarAction
    object SnackbarDismissed : ImpulseSnackbarAction
}
