package io.renvanor.customer.feature.checkout.domain

/** The checkout view model's name for the address repository. */
typealias AddressRepository = io.renvanor.customer.common.address.domain.AddressRepository
