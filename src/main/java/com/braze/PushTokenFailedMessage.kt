package com.braze

/**
 * We failed to set the push token.
 */
internal class PushTokenFailedMessage(private val pushToken: String?) : Function0<String> {
    override fun invoke(): String {
        // The token is embedded as is; a null token prints as "null".
        return "Failed to set the push token $pushToken"
    }
}
