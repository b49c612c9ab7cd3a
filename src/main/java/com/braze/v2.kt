/*
 * Builds the failure text for a geofence refresh request, showing flag g.
 */
package com.braze

internal class v2(
    private val g: Boolean
) : () -> String {
    override fun invoke(): String = "Failed to request geofence refresh with rate limit ignore: $g"
}
