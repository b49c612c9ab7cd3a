/*
 * Builds, on each invoke, the failure text for incrementing attribute g by h.
 */
package com.braze

internal class q3(
    private val g: String,
    private val h: Int
) : () -> String {
    override fun invoke(): String = "Failed to increment custom attribute $g by $h."
}
