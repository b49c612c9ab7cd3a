package io.renvanor.customer.customerrepository.domain.model

/**
 * The name the address, map and order code give a [Location].
 */
typealias Coordinates = Location
