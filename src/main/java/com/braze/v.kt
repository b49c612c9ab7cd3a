/*
 * Returns the fixed text saying automatic ADM registration is disabled in configuration.
 */
package com.braze

object v : () -> String {
    override fun invoke(): String = "Automatic ADM registration not enabled in configuration. Braze will not register for ADM."
}
