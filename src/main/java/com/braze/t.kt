/*
 * Returns the fixed text announcing that ADM was found and is being set up.
 */
package com.braze

object t : () -> String {
    override fun invoke(): String = "Amazon Device Messaging found. Setting up Amazon Device Messaging"
}
