/*
 * Builds the failure text for setting gender g, using its string form.
 */
package com.braze

import com.appboy.enums.Gender

internal class t3(
    private val g: Gender
) : () -> String {
    override fun invoke(): String = "Failed to set gender to: $g"
}
