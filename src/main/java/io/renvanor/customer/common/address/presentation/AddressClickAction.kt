/*
 * Binds one address to a click callback so it can be called without arguments.
 */
package io.renvanor.customer.common.address.presentation

import io.renvanor.customer.common.address.presentation.model.Address

class AddressClickAction(val onClick: (Address) -> Unit, val address: Address) :
    Function0<Unit> {
    override fun invoke() {
        onClick(address)
    }
}
