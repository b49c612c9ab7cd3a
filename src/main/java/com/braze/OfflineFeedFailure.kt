/*
 * Returns a fixed message for a failure to retrieve and publish the feed from the offline cache.
 */
package com.braze

internal object OfflineFeedFailure : Function0<String?> {
    override fun invoke() = "Failed to retrieve and publish feed from offline cache."
}
