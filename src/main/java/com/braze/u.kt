/*
 * Returns the fixed text saying ADM is skipped because manifest requirements fail.
 */
package com.braze

object u : () -> String {
    override fun invoke(): String = "ADM manifest requirements not met. Braze will not register for ADM."
}
