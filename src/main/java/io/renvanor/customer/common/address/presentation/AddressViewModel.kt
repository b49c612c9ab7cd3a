package io.renvanor.customer.common.address.presentation

/**
 * The save-address, edit-address and map view models extend the address details view model under
 * this name.
 */
internal typealias AddressViewModel = AddressDetailsViewModel
