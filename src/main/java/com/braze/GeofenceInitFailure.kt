/*
 * Returns a fixed message for a failed geofence initialization; it takes no input and holds no
 * state.
 */
package com.braze

internal object GeofenceInitFailure : Function0<String?> {
    override fun invoke() = "Failed to initialize geofences with the geofence manager."
}
