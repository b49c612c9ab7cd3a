/*
 * Returns the fixed text reporting a failed geofence report post.
 */
package com.braze

object t0 : () -> String {
    override fun invoke(): String = "Failed to post geofence report."
}
