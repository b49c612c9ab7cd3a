package com.braze

/**
 * Failed to retrieve the SDK api key.
 */
internal object ApiKeyRetrievalFailedMessage : Function0<String> {
    /**
     * No exception details are included; only the fixed text is logged.
     */
    override fun invoke() = "Caught exception while retrieving API key."
}
