package com.braze

/**
 * The feed refresh failed.
 */
internal object FeedRefreshFailedMessage : Function0<String> {
    /**
     * Takes no parameters, so a single shared object serves every log call.
     */
    override fun invoke() = "Failed to request refresh of feed."
}
