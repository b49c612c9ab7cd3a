/*
 * Returns the fixed text reporting that closing a session failed.
 */
package com.braze

object u1 : () -> String {
    override fun invoke(): String = "Failed to close session."
}
