/*
 * Returns a fixed message for a failed startup of the user dependency manager.
 */
package com.braze

internal object UserDependencyStartupFailure : Function0<String?> {
    override fun invoke() = "Failed to startup user dependency manager."
}
