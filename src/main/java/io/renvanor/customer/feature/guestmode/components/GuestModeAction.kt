/*
 * Actions the confirmation dialog sends back: ConfirmAction on confirm, DismissAction on dismiss.
 */
package io.renvanor.customer.feature.guestmode.components

sealed interface GuestModeAction {
    data object ConfirmAction : GuestModeAction

    data object DismissAction : GuestModeAction
}
