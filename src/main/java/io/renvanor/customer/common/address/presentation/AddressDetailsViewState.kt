/*
 * Address details screen state; starts loading, with deletion disabled by default.
 */
package io.renvanor.customer.common.address.presentation

data class AddressDetailsViewState(
    val addressFormState: AddressFormState = AddressFormState(),
    val canDelete: Boolean = false,
    val isAddressLoading: Boolean = true
)
