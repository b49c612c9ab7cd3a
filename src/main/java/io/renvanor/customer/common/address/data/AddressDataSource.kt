package io.renvanor.customer.common.address.data

/**
 * The view models name the address-name localizer AddressDataSource and the wiring AddressResources.
 */
typealias AddressDataSource = AddressNameLocalizer
typealias AddressResources = AddressNameLocalizer
