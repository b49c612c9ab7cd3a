/*
 * Builds the rejection text for phone number g containing disallowed characters.
 */
package com.braze

internal class q4(
    private val g: String
) : () -> String {
    override fun invoke(): String = "Phone number contains invalid characters (allowed are digits, spaces, or any of the following +.-()): $g"
}
