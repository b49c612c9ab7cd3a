package tracking

import app.analytics2.AnalyticsEvent
import app.analytics2.PageContentItem
import com.segment.analytics.Properties

/** Builds a tracked event from a name and its text properties. */
object TrackingEvents {
    @JvmStatic
    fun create(name: String, properties: Map<String, String?>): PageContentItem =
        AnalyticsEvent(name, Properties().apply { properties.forEach { (key, value) -> putValue(key, value) } })
}
