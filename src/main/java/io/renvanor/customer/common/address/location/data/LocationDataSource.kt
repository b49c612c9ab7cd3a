package io.renvanor.customer.common.address.location.data

import io.renvanor.customer.common.address.location.domain.LocationProvider

/** The onboarding and guest map view models name the device location source LocationDataSource. */
typealias LocationDataSource = LocationProvider
