/*
 * Returns the fixed text rejecting a null or blank action ID, as u2 uses it.
 */
package com.braze

object s2 : () -> String {
    override fun invoke(): String = "Action ID cannot be null or blank."
}
