/*
 * Returns, when invoked, a message naming the push token; a null token shows as "null".
 */
package com.braze

internal class PushTokenRegisteredMessage(val token: String?) : Function0<String?> {
    override fun invoke() = "Push token $token registered and immediately being flushed."
}
