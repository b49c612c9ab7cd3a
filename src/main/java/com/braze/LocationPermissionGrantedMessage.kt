/*
 * Returns a fixed message saying location permissions were granted and geofence and location
 * initialization is requested.
 */
package com.braze

internal object LocationPermissionGrantedMessage : Function0<String?> {
    override fun invoke() = "Location permissions were granted. Requesting geofence and location initialization."
}
