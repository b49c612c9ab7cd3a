package io.renvanor.customer.common.address.presentation

/** The save-address and edit-address view models name their base AddressViewModel. */
internal typealias AddressViewModel = AddressDetailsViewModel
