/*
 * Returns the fixed text reporting a failure to log the feed display.
 */
package com.braze

object x1 : () -> String {
    override fun invoke(): String = "Failed to log that the feed was displayed."
}
