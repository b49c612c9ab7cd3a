/*
 * EditAddressViewModel.processAction takes these inputs. The nested groups match the screen's
 * dialogs: Dismiss answers the Failed error dialog, Delete answers the delete confirmation, and
 * Save answers the cart/store conflict dialog. The screen's delete button sends ConfirmEdit.
 */
package io.renvanor.customer.feature.profile.address.editaddress.presentation

import io.renvanor.customer.customerrepository.domain.model.Address

/**
 * Actions handled by EditAddressViewModel.processAction.
 */
sealed class EditAddressAction {
    data class AddressChanged(val value: String) : EditAddressAction()
    object Submit : EditAddressAction()
    object Reload : EditAddressAction()
    object ConfirmEdit : EditAddressAction()

    sealed class Dismiss : EditAddressAction() {
        object Error : Dismiss()
        object Retry : Dismiss()
    }

    sealed class Delete : EditAddressAction() {
        object Confirm : Delete()
        object Cancel : Delete()
    }

    sealed class Save : EditAddressAction() {
        /** Sends the address again with the cart/store change confirmed. */
        data class Update(val address: Address) : Save()
        object Cancel : Save()
    }
}
