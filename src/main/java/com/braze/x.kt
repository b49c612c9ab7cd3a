/*
 * Returns the fixed text announcing start-up of a new user dependency manager.
 */
package com.braze

object x : () -> String {
    override fun invoke(): String = "Starting up a new user dependency manager"
}
