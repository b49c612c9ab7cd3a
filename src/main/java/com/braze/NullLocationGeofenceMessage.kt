/*
 * Returns a fixed message about a geofence refresh with a null location; SubmitItemTask logs it
 * when its item is null.
 */
package com.braze

internal object NullLocationGeofenceMessage : Function0<String?> {
    override fun invoke() = "Cannot request Geofence refresh with null location."
}
