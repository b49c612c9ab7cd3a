package com.braze

/**
 * We failed to recording a device location event.
 */
internal object LocationRecordedFailedMessage : Function0<String> {
    /**
     * Stateless object; the same fixed text is returned on every call.
     */
    override fun invoke() = "Failed to log location recorded event."
}
