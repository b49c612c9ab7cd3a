/*
 * Builds the text reporting advertising ID g with limit-ad-tracking flag h.
 */
package com.braze

internal class s1(
    private val g: String,
    private val h: Boolean
) : () -> String {
    override fun invoke(): String = "Setting Google Advertising ID: $g and limit-ad-tracking: $h"
}
