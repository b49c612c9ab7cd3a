// Stand-in for the Braze (Appboy) SDK's FeedUpdatedEvent (not served): the news feed cards of one user.
package com.appboy.events

class FeedUpdatedEvent(
    val feedCards: List<Any>,
    val userId: String?,
    val isFromOfflineStorage: Boolean,
    val timestampSeconds: Long,
)
