package com.braze

/**
 * Opening a session failed.
 */
internal object OpenSessionFailedMessage : Function0<String> {
    /**
     * Stateless; returns the same fixed text on every invocation.
     */
    override fun invoke() = "Failed to open session."
}
