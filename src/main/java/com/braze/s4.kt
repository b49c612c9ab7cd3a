/*
 * Builds the failure text for setting the phone number to g.
 */
package com.braze

internal class s4(
    private val g: String
) : () -> String {
    override fun invoke(): String = "Failed to set phone number to: $g"
}
