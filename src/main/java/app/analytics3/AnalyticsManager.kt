/*
 * Builds one process-wide set of analytics trackers and exposes them both as a list and as a
 * single AnalyticsRouter over that list. getInstance creates the instance on its first call using
 * double-checked locking, so the Context from that first call supplies the string resources and
 * tokens. The constructor reads the tokens and asks CartManager whether the build is staging. It
 * then picks three trackers to match.
 */
package app.analytics3

import analytics.adjust.AdjustTracker
import analytics.core.Analytics2
import analytics.core.AnalyticsRouter
import analytics.core.AnalyticsTracker
import analytics.sift.SiftTracker
import analytics.staging.StagingTracker
import android.content.Context
import app.analytics.AnalyticsService
import app.cart.CartManager
import com.dravirel.getgoodys.R

class AnalyticsManager private constructor(context: Context) {

    /**
     * Fixed at construction, in this order: the staging or service tracker, then a Sift tracker,
     * then the Adjust tracker.
     */
    val trackers: List<Analytics2>
    @JvmField val tracker : AnalyticsTracker

    companion object {
        @Volatile
        private lateinit var	instance : AnalyticsManager

        fun getInstance(appContext : Context): AnalyticsManager {
            if (!::instance.isInitialized) {
                synchronized(this) {
                    // The outer check skips locking once the instance is set. This inner check,
                    // inside synchronized, stops two racing threads from both constructing it.
                    if (!::instance.isInitialized) {
                        instance = AnalyticsManager(appContext)
                    }
                }
            }

            return instance
        }
    }

    init {
        val mixpanelToken = context.getString(R.string.MIXPANEL_TOKEN)
        val segmentApiKey = context.getString(R.string.SEGMENT_API_KEY)
        val adjustToken = context.getString(R.string.ADJUST_TOKEN)

        val analyticsService = AnalyticsService(context, mixpanelToken, segmentApiKey)
        val siftPrimary = SiftTracker("SIFT_BEACON_KEY_1", serverUrl = "https://api.sift.com/v205/")
        val siftSecondary = SiftTracker("SIFT_BEACON_KEY_2", serverUrl = "https://api.sift.com/v205/")

        // CartManager must already be usable at this point. Its staging flag is read only here,
        // when the instance is built.
        val isStaging = CartManager.getInstance().isStaging
        val adjustTracker =AdjustTracker(context, adjustToken, isStaging)

        // Staging builds use the staging tracker and the first Sift key
        trackers = if (isStaging) {
            listOf(StagingTracker(), siftPrimary, adjustTracker)
        } else {
            listOf(analyticsService, siftSecondary, adjustTracker)
        }

        // The router gets the same list, so tracker and trackers cover exactly the same trackers.
        tracker = AnalyticsRouter(trackers)
    }
}
