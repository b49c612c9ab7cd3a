/*
 * Returns the fixed text for failing to add an in-app message subscriber.
 */
package com.braze

object q2 : () -> String {
    override fun invoke(): String = "Failed to add subscriber to new in-app messages."
}
