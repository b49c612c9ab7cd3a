package analytics.adjust

import analytics.core.Analytics2
import android.content.Context
import app.analytics2.PageContentItem
import app.analytics2.UserIdentity
import bh.ServiceEvent
import com.adjust.sdk.Adjust
import com.adjust.sdk.AdjustConfig
import com.adjust.sdk.AdjustEvent

/**
 * The old app's Adjust tracker: starts Adjust with the app token (sandbox on staging) and sends
 * its Adjust events ([ServiceEvent]); other events and identities are not Adjust's.
 */
class AdjustTracker(context: Context, appToken: String, isStaging: Boolean) : Analytics2 {
    init {
        val environment = if (isStaging) AdjustConfig.ENVIRONMENT_SANDBOX else AdjustConfig.ENVIRONMENT_PRODUCTION
        Adjust.onCreate(AdjustConfig(context, appToken, environment))
    }

    override fun trackEvent(item: PageContentItem) {
        val event = item as? ServiceEvent ?: return
        val adjustEvent = AdjustEvent(event.eventToken)
        event.callbackParameters?.forEach { (key, value) -> adjustEvent.addCallbackParameter(key, value) }
        event.partnerParameters?.forEach { (key, value) -> adjustEvent.addPartnerParameter(key, value) }
        Adjust.trackEvent(adjustEvent)
    }

    override fun identifyUser(identity: UserIdentity) = Unit
}
