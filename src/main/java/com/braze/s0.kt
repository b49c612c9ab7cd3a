/*
 * Returns the fixed text announcing that ephemeral events are enabled.
 */
package com.braze

object s0 : () -> String {
    override fun invoke(): String = "Ephemeral events enabled"
}
