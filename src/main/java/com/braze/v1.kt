/*
 * Returns the fixed text refusing to close a session without an activity.
 */
package com.braze

object v1 : () -> String {
    override fun invoke(): String = "Cannot close session with null activity."
}
