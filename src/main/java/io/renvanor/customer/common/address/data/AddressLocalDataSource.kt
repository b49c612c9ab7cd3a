package io.renvanor.customer.common.address.data

import io.renvanor.customer.common.address.domain.AddressRepository

/** The onboarding and guest map view models name the address repository the map base reads AddressLocalDataSource. */
typealias AddressLocalDataSource = AddressRepository
