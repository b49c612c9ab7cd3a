/*
 * Events the address list screen receives, from its initial setup through clicks to answers from
 * confirm prompts; because the hierarchy is sealed, a when over it can be exhaustive.
 */
package io.renvanor.customer.feature.profile.address.list.presentation

import io.renvanor.customer.common.address.presentation.model.Address

sealed class AddressListAction {

    data class Initialize(val sourceScreen: String) : AddressListAction()
    object BackClicked : AddressListAction()
    object AddAddressClicked : AddressListAction()
    data class OnAddressClicked(val address: Address) : AddressListAction()
    data class OnEditAddressClicked(val address: Address) : AddressListAction()
    data class OnUpdateAddressClicked(val address: Address) : AddressListAction()
    data class OnDeleteAddressClicked(val address: Address) : AddressListAction()

    /**
     * Marker shared by both confirm groups, so a handler can catch either with one type check.
     */
    sealed interface Confirmable

    /**
     * Answer to a prompt keyed only by the address id, not a full Address.
     */
    sealed class ConfirmAddressIdAction : AddressListAction(), Confirmable {
        data class Confirm(val addressId: String) : ConfirmAddressIdAction()
        object DismissAddressId : ConfirmAddressIdAction()
    }

    /**
     * Same confirm-or-dismiss shape as the id group, but carrying the whole Address.
     */
    sealed class ConfirmAddressAction : AddressListAction(), Confirmable {
        data class Confirm(val address: Address) : ConfirmAddressAction()
        object DismissAddress : ConfirmAddressAction()
    }
}
