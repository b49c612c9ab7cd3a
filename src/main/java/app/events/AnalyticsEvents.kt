package app.events

import bh.ServiceEvent
import bh.ServiceEvents

/** Builds the Adjust event of an [AnalyticsEventType] (the old screens call it create or event). */
object AnalyticsEvents {
    @JvmStatic
    fun create(eventType: AnalyticsEventType): ServiceEvent = ServiceEvents.create(eventType.token)

    @JvmStatic
    fun event(eventType: AnalyticsEventType): ServiceEvent = create(eventType)
}
