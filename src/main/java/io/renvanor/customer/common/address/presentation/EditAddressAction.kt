/*
 * Binds one address to an edit callback so an edit button can call it without arguments.
 */
package io.renvanor.customer.common.address.presentation

import io.renvanor.customer.common.address.presentation.model.Address

class EditAddressAction(val onClick: (Address) -> Unit, val address: Address) :
    Function0<Unit> {
    override fun invoke() {
        onClick(address)
    }
}
