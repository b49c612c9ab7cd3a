/*
 * A sealed set of save-address actions: two top-level objects plus a nested FieldAction family for
 * focus and clear.
 */
package io.renvanor.customer.feature.onboarding.address.saveaddress.presentation

sealed class SaveAddressAction {
    object ContinueAction : SaveAddressAction()
    object SaveAction : SaveAddressAction()
    sealed class FieldAction : SaveAddressAction() {
        object FieldFocusAction : FieldAction()
        object FieldClearAction : FieldAction()
    }
}
