package analytics.staging

import analytics.core.Analytics2
import app.analytics2.PageContentItem
import app.analytics2.UserIdentity
import app.logging.AnalyticsLogger

/** Staging builds' tracker: logs what would be tracked and sends nothing. */
class StagingTracker : Analytics2 {
    override fun trackEvent(item: PageContentItem) = AnalyticsLogger.log("Staging event: $item")

    override fun identifyUser(identity: UserIdentity) = AnalyticsLogger.log("Staging identify: $identity")
}
