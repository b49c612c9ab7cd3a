/*
 * Builds the failure text for setting the first name to g.
 */
package com.braze

internal class r3(
    private val g: String
) : () -> String {
    override fun invoke(): String = "Failed to set first name to: $g"
}
