package io.renvanor.customer.feature.profile.address.editaddress.presentation

import io.renvanor.customer.customerrepository.domain.model.Address

/**
 * The dialog state of the edit-address screen.
 */
sealed class AddressUiState {
    object Idle : AddressUiState()
    /** Asks to confirm editing the address labelled addressName. */
    data class Error(val addressName: String) : AddressUiState()
    object Failed : AddressUiState()
    /** Saving needs the customer to confirm the cart/store change for address. */
    data class Conflict(val address: Address) : AddressUiState()
}
