/*
 * Builds the failure text for setting the custom double attribute g.
 */
package com.braze

internal class w4(
    private val g: String
) : () -> String {
    override fun invoke(): String = "Failed to set custom double attribute $g."
}
