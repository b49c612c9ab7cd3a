/*
 * Returns a fixed message for a failed geofence refresh request; it takes no input.
 */
package com.braze

internal object GeofenceRefreshFailure : Function0<String?> {
    override fun invoke() = "Failed to request geofence refresh."
}
