/*
 * Returns the fixed text saying FCM registration is skipped over unmet requirements.
 */
package com.braze

object r : () -> String {
    override fun invoke(): String = "Firebase Cloud Messaging requirements not met. Braze will not register for Firebase Cloud Messaging."
}
