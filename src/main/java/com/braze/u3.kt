/*
 * Builds the failure text for removing the custom attribute with key g.
 */
package com.braze

internal class u3(
    private val g: String
) : () -> String {
    override fun invoke(): String = "Failed to remove custom attribute with key '$g'."
}
