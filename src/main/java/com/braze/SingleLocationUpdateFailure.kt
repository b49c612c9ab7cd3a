/*
 * Returns a fixed message for a failed request for a single location update.
 */
package com.braze

internal object SingleLocationUpdateFailure : Function0<String?> {
    override fun invoke() = "Failed to request single location update"
}
