package io.renvanor.customer.common.address.tracking

/**
 * Sent when the customer picks another default address from the list: the first commit's
 * [AddressSelectedEvent] (city, country, source screen).
 */
internal typealias AddressChangedEvent = AddressSelectedEvent
