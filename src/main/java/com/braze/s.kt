/*
 * Returns the fixed text saying automatic FCM registration is disabled in configuration.
 */
package com.braze

object s : () -> String {
    override fun invoke(): String = "Automatic Firebase Cloud Messaging registration not enabled in configuration. Braze will not register for Firebase Cloud Messaging."
}
