package app.analytics2

import com.segment.analytics.Properties

/**
 * An analytics event of the old app: the name it is tracked under and its properties.
 */
class AnalyticsEvent(private val name: String, private val properties: Properties?) : PageContentItem {
    fun eventName(): String = name

    fun properties(): Properties? = properties
}
