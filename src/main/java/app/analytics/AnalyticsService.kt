/*
 * Sends analytics to Segment and Mixpanel. Construction installs a configured Segment singleton,
 * and both clients are fetched lazily on first use. trackEvent forwards only AnalyticsEvent items
 * and logs each one, while identifyUser acts only on UserProfile identities.
 */
package app.analytics

import android.content.Context
import app.analytics2.AddressRepository
import app.analytics2.Analytics2
import app.analytics2.PageContentItem
import app.analytics2.UserIdentity
import app.logging.AnalyticsLogger
import app.segment.toTraits
import app.analytics2.AnalyticsEvent
import com.mixpanel.android.mpmetrics.MixpanelAPI
import com.segment.analytics.Analytics
import com.segment.analytics.android.integrations.appboy.AppboyIntegration
import com.segment.analytics.android.integrations.firebase.FirebaseIntegration

class AnalyticsService(
    private val context: Context,
    writeKey: String,
    segmentWriteKey: String
) : Analytics2, AddressRepository {
    private val writeKey = writeKey

    /**
     * Built on the first identifyUser call that gets a UserProfile, even when userId is blank,
     * with writeKey as the token.
     */
    private val mixpanel = lazy { MixpanelAPI.getInstance(context, writeKey) }
    private val analytics = lazy { Analytics.with(context) }

    init {
        // Runs during construction, before any method can read the lazy analytics field, so
        // Analytics.with then returns this configured instance.
        Analytics.setSingletonInstance(
            Analytics.Builder(context, segmentWriteKey)
                .trackApplicationLifecycleEvents()
                .collectDeviceId(true)
                .use(FirebaseIntegration.FACTORY)
                .use(AppboyIntegration.FACTORY)
                .logLevel(Analytics.LogLevel.VERBOSE)
                .build()
        )
    }

    /**
     * Items of any other type are dropped without logging.
     */
    override fun trackEvent(item: PageContentItem) {
        (item as? AnalyticsEvent)?.run {
            AnalyticsLogger.log("Segment Event: ${eventName()} with properties ${properties()}")
            analytics.value.track(eventName(), properties())
        }
    }

    override fun identifyUser(identity: UserIdentity) {
        (identity as? UserProfile)?.run {
            val segment = analytics.value
            // A blank userId sends traits anonymously and skips Mixpanel identification.
            if (userId.isNotBlank()) {
                segment.identify(userId, toTraits(), null)
            } else {
                segment.identify(toTraits())
            }
            val mixpanelApi = mixpanel.value
            if (userId.isNotBlank()) {
                mixpanelApi.identify(userId)
                mixpanelApi.people.identify(userId)
            }
        }
    }
}
