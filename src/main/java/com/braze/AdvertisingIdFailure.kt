/*
 * Returns, when invoked, the failure text for setting advertising data, embedding the given ID and
 * the limit-ad-tracking flag.
 */
package com.braze

internal class AdvertisingIdFailure(val advertisingId: String, val limitAdTracking: Boolean) : Function0<String?> {
    override fun invoke() = "Failed to set Google Advertising ID data on device. Google Advertising ID: $advertisingId and limit-ad-tracking: $limitAdTracking"
}
