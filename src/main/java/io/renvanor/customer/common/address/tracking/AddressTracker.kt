/*
 * Declares the two address-tracking calls; PookieAddressTracker implements both by dispatching one
 * event each.
 */
package io.renvanor.customer.common.address.tracking

internal interface AddressTracker {
    fun trackSavedAddress(city: String, country: String, sourceScreen: String, linkedToALabel: Boolean, additionalInfo: String?)
    fun trackAddressPreviewSaved(city: String, country: String, addressPreviewStreet: String, sourceScreen: String)
}
