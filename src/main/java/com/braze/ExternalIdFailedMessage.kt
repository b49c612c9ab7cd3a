package com.braze

/**
 * We failed to set the desired external id
 */
internal class ExternalIdFailedMessage(private val externalId: String?) : Function0<String> {
    /**
     * The external id is embedded as is; null prints as "null".
     */
    override operator fun invoke() = "Failed to set external id to: $externalId"
}
