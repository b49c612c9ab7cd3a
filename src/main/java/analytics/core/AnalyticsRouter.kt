package analytics.core

import app.analytics2.PageContentItem
import app.analytics2.UserIdentity

/** Hands every event and every identity on to each of its trackers, in order. */
class AnalyticsRouter(private val trackers: List<Analytics2>) : AnalyticsTracker {
    override fun trackEvent(item: PageContentItem) = trackers.forEach { it.trackEvent(item) }

    override fun identifyUser(identity: UserIdentity) = trackers.forEach { it.identifyUser(identity) }
}
