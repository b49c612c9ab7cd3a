/*
 * Whether the guest-mode confirmation dialog is drawn: Hidden or Showing.
 */
package io.renvanor.customer.feature.guestmode.components

sealed interface DialogState {
    data object Hidden : DialogState

    data object Showing : DialogState
}
