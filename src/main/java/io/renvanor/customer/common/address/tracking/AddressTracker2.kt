package io.renvanor.customer.common.address.tracking

/**
 * The profile address view models name the Pookie address tracker AddressTracker2.
 */
internal typealias AddressTracker2 = PookieAddressTracker
