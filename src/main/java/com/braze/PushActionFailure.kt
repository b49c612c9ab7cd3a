/*
 * Returns a fixed message for a failure to log a clicked push notification action; it takes no
 * input.
 */
package com.braze

internal object PushActionFailure : Function0<String?> {
    override fun invoke() = "Failed to log push notification action clicked."
}
