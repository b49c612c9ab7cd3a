/*
 * Builds the failure text for setting the custom long attribute g.
 */
package com.braze

internal class t4(
    private val g: String
) : () -> String {
    override fun invoke(): String = "Failed to set custom long attribute $g."
}
