/*
 * Builds the failure text for setting the custom string attribute g.
 */
package com.braze

internal class v4(
    private val g: String
) : () -> String {
    override fun invoke(): String = "Failed to set custom string attribute $g."
}
