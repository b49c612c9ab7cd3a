/*
 * Either no address is selected, or Content holds exactly one Address.
 */
package io.renvanor.customer.common.address.presentation.model

sealed class SelectedAddressState {
    object Empty : SelectedAddressState()
    data class Content(val address: Address) : SelectedAddressState()
}
