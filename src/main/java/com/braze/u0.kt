/*
 * Builds the failure text for retrying an in-app message from event g.
 */
package com.braze

internal class u0(
    private val g: com.braze.events.g
) : () -> String {
    override fun invoke(): String = "Error retrying In-App Message from event $g"
}
