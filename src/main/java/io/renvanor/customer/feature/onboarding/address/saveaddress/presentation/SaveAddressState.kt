/*
 * A sealed view state that is either Idle or a LoadedState, with ErrorState as a LoadedState
 * object.
 */
package io.renvanor.customer.feature.onboarding.address.saveaddress.presentation

sealed class SaveAddressState {

    object Idle : SaveAddressState()
    /**
     * pendingAction is typed as the FieldFocusAction object itself, so that object is its only
     * possible value.
     */
    sealed class LoadedState(val pendingAction: SaveAddressAction.FieldAction.FieldFocusAction) : SaveAddressState() {
        object ErrorState : LoadedState(SaveAddressAction.FieldAction.FieldFocusAction)

        /**
         * Fixed to FieldClearAction for every LoadedState, whatever pendingAction holds.
         */
        val fieldAction: SaveAddressAction.FieldAction = SaveAddressAction.FieldAction.FieldClearAction
    }
}

/** The save-address view model's name for [SaveAddressState]. */
typealias SaveAddressViewState = SaveAddressState
