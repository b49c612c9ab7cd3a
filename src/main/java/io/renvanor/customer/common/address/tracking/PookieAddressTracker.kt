package io.renvanor.customer.common.address.tracking

import com.obtador.pookie.PookieEventDispatcher

/**
 * Implements the memberless AddressTracker and holds the Pookie dispatcher passed in.
 */
internal class PookieAddressTracker(
    private val pookie: PookieEventDispatcher
) : AddressTracker
