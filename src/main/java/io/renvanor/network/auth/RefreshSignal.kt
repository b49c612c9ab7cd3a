/*
 * Holds the channel the Apollo interceptor sends true into after token errors.
 */
package io.renvanor.network.auth

import kotlinx.coroutines.channels.Channel

class RefreshSignal {
    /**
     * With no buffer, a trySend only succeeds while a receiver is already waiting.
     */
    val refreshChannel = Channel<Boolean>()
}
