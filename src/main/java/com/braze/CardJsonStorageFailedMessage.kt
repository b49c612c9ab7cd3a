package com.braze

/**
 * We failed to add the input serialized card json string to storage.
 */
internal class CardJsonStorageFailedMessage(
    private val userId: String?,
    private val cardJson: String?
) : Function0<String> {
    override fun invoke(): String {
        // Covers null or blank card JSON; the JSON value is echoed after the user id.
        return "Cannot add null or blank card json to storage. Returning. User id: $userId " +
            "Serialized json: $cardJson"
    }
}
