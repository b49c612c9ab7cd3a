/*
 * Maps an address to its id, returned as Any?.
 */
package io.renvanor.customer.common.address.presentation

import io.renvanor.customer.common.address.presentation.model.Address

object AddressIdSelector : (Address) -> Any? {
    override fun invoke(it: Address): Any? = it.id
}
