package analytics

import app.analytics2.AnalyticsEvent
import app.analytics2.EventFactory
import com.segment.analytics.ValueMap

/** Events the main screen names itself. */
object AnalyticsEvents {
    @JvmStatic
    fun custom(name: String, properties: () -> ValueMap?): AnalyticsEvent = EventFactory.create(name, properties)
}
