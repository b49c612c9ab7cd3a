/*
 * Builds the text reporting whether event key g matched ephemeral set h, with result i.
 */
package com.braze

internal class v0(
    private val g: String,
    private val h: Set<String>,
    private val i: Boolean
) : () -> String {
    override fun invoke(): String = "Checking event key [$g] against ephemeral event list $h and got match?: $i"
}
