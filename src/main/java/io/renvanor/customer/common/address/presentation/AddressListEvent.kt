/*
 * Closed set of address-list events: a dismissal with no data, confirming a chosen Address, and a
 * delete carrying the id and name.
 */
package io.renvanor.customer.common.address.presentation

import io.renvanor.customer.common.address.presentation.model.Address

sealed class AddressListEvent {
    object DismissEvent : AddressListEvent()
    data class ConfirmAddressChange(val address: Address) : AddressListEvent()
    data class Delete(
        val addressId: String,
        val addressName: String
    ) : AddressListEvent()
}
