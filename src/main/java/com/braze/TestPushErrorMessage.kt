/*
 * Returns a fixed message for an error while handling a test in-app message push.
 */
package com.braze

internal object TestPushErrorMessage : Function0<String?> {
    override fun invoke() = "Error handling test in-app message push"
}
