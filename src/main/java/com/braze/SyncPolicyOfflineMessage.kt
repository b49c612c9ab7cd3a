package com.braze

/**
 * We failed to set the sync policy to the desired offline setting.
 */
internal class SyncPolicyOfflineMessage : Function0<String> {
    /**
     * Always true, so the message always reports offline as true.
     */
    private val offline = true

    override fun invoke() = "Failed to set sync policy offline to $offline"
}
