package com.braze

/**
 * An immediate data flush is being requested.
 */
internal object DataFlushRequestedMessage : Function0<String> {
    /**
     * Fixed text; no detail about the flush itself is included.
     */
    override fun invoke() = "Requesting immediate data flush to Braze."
}
