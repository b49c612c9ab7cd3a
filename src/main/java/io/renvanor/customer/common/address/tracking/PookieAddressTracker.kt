/*
 * Turns each tracker call into exactly one event object and passes it straight to the dispatcher.
 */
package io.renvanor.customer.common.address.tracking

import com.obtador.pookie.PookieEventDispatcher

/**
 * Implements AddressTracker over the Pookie dispatcher passed in.
 */
internal class PookieAddressTracker(
    val pookie: PookieEventDispatcher
) : AddressTracker {
    override fun trackSavedAddress(city: String, country: String, sourceScreen: String, linkedToALabel: Boolean, additionalInfo: String?) =
        pookie.dispatch(AddressSavedEvent(city, country, sourceScreen, linkedToALabel, additionalInfo))

    /**
     * Reorders arguments: the interface gives the street before sourceScreen, while
     * AddressPreviewSavedEvent expects sourceScreen first.
     */
    override fun trackAddressPreviewSaved(city: String, country: String, addressPreviewStreet: String, sourceScreen: String) =
        pookie.dispatch(AddressPreviewSavedEvent(city, country, sourceScreen, addressPreviewStreet))
}
