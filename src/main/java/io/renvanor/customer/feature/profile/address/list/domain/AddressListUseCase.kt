package io.renvanor.customer.feature.profile.address.list.domain

/**
 * The address list view model and the wiring name the default-address change AddressListUseCase.
 */
typealias AddressListUseCase = ChangeSelectedAddressUseCase
