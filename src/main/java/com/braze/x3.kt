/*
 * Builds the failure text for setting the home city to g.
 */
package com.braze

internal class x3(
    private val g: String
) : () -> String {
    override fun invoke(): String = "Failed to set home city to: $g"
}
