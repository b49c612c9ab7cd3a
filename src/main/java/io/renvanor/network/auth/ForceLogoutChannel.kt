package io.renvanor.network.auth

import kotlinx.coroutines.channels.Channel

/**
 * Forced logouts, sent when the session can no longer be used. true asks for the logged-out
 * message to be shown.
 */
class ForceLogoutChannel {
    val channel = Channel<Boolean>(capacity = Channel.BUFFERED)
}
