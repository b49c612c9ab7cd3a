/*
 * Binds one address to a delete callback so a delete button can call it without arguments.
 */
package io.renvanor.customer.common.address.presentation

import io.renvanor.customer.common.address.presentation.model.Address

class DeleteAddressAction(val onClick: (Address) -> Unit, val address: Address) :
    Function0<Unit> {
    override fun invoke() {
        onClick(address)
    }
}
