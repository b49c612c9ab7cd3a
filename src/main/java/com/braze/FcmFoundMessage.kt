/*
 * Returns a fixed message saying Firebase Cloud Messaging was found and is being set up.
 */
package com.braze

internal object FcmFoundMessage : Function0<String?> {
    override fun invoke() = "Firebase Cloud Messaging found. Setting up Firebase Cloud Messaging."
}
