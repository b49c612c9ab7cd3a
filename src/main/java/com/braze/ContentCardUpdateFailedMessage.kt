package com.braze

/**
 * Failed to update the ContentCard storage provider with a singular card update.
 */
internal class ContentCardUpdateFailedMessage(
    private val userId: String?,
    private val cardJson: String?
) : Function0<String> {
    /**
     * Both the user id and the full card JSON go into the text, so large cards give long log
     * lines.
     */
    override fun invoke(): String {
        return "Failed to update ContentCard storage provider with single card update. " +
            "User id: $userId Serialized json: $cardJson"
    }
}
