package io.renvanor.customer.common.address.presentation

import io.renvanor.customer.common.address.presentation.model.Address
import io.renvanor.customer.common.address.presentation.model.SelectedAddressState

/**
 * The address list screen: Loading until the customer's addresses are loaded.
 */
sealed class AddressListViewState {
    object Loading : AddressListViewState()

    /**
     * quickEditViewState holds the address shown in the quick-edit sheet, dialogState the open
     * dialog (DismissEvent: none).
     */
    data class Content(
        val defaultAddressId: String,
        val addressList: List<Address>,
        val quickEditViewState: SelectedAddressState,
        val dialogState: AddressListEvent,
    ) : AddressListViewState()
}
