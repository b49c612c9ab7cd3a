package io.renvanor.customer.common.address.tracking

/**
 * Declares no members, so implementations are grouped by this type alone.
 */
internal interface AddressTracker
