/*
 * Returns a fixed message refusing to open a session without an activity; OpenSessionTask logs it
 * for a null activity.
 */
package com.braze

internal object NullActivitySessionMessage : Function0<String?> {
    override fun invoke() = "Cannot open session with null activity."
}
