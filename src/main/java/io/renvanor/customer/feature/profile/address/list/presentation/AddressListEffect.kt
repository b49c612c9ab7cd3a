/*
 * Effects the address list screen emits; each one is a NavigationEffect naming where to go next.
 */
package io.renvanor.customer.feature.profile.address.list.presentation

sealed class AddressListEffect {

    sealed class NavigationEffect : AddressListEffect() {

        object NavigateBack : NavigationEffect()
        object NavigateToUpdateAddress : NavigationEffect()
        object NavigateToAddAddress : NavigationEffect()
    }
}
