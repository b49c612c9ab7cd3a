/*
 * Returns the fixed text rejecting a null or blank action type, as u2 uses it.
 */
package com.braze

object t2 : () -> String {
    override fun invoke(): String = "Action Type cannot be null or blank."
}
