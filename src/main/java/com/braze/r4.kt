/*
 * Builds the failure text for setting the custom float attribute g.
 */
package com.braze

internal class r4(
    private val g: String
) : () -> String {
    override fun invoke(): String = "Failed to set custom float attribute $g."
}
