/*
 * Models snackbar events as one sealed hierarchy, so a `when` over an event can cover every case
 * without an else branch.
 */
package io.renvanor.customer.core.snackbar

sealed class SnackbarEvent {
    object Dismissed : SnackbarEvent()
    object Shown : SnackbarEvent()
    object ActionClicked : SnackbarEvent()
    object Timeout : SnackbarEvent()
    object Hidden : SnackbarEvent()
    object Queued : SnackbarEvent()
    object Error : SnackbarEvent()
    object Cancelled : SnackbarEvent()
    object Replaced : SnackbarEvent()
    object Swiped : SnackbarEvent()
    object Retry : SnackbarEvent()
    object Success : SnackbarEvent()
    object Undo : SnackbarEvent()
    object Warning : SnackbarEvent()
    object Info : SnackbarEvent()
    object Loading : SnackbarEvent()
    /**
     * The only event that carries data; as a data class, two instances with equal minQuantity are
     * equal, while every other event is a single shared object.
     */
    data class MinQuantityAdded(val minQuantity: Int) : SnackbarEvent()
}

/** The category page's snackbar collector names the events so. */
typealias Snackbar = SnackbarEvent
