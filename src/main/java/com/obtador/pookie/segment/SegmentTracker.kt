package com.obtador.pookie.segment

import android.content.SharedPreferences
import androidx.transition.r
import com.obtador.pookie.core.Destination
import com.obtador.pookie.core.Event
import com.obtador.pookie.core.EventType
import com.obtador.pookie.core.PookieProperties
import com.obtador.pookie.core.Tracker
import com.segment.analytics.e0
import com.segment.analytics.j0
import com.segment.analytics.s

internal class SegmentTracker(segmentAnalytics: com.segment.analytics.b) : Tracker {

    private val analytics = r(segmentAnalytics)

    override val destination: Destination
        get() = SegmentDestination

    override fun track(event: Event, customPookieProperties: PookieProperties) {
        val properties = e0().apply {
            for ((key, value) in customPookieProperties) {
                // Sends the raw payload (value.value), not its asString form.
                put(key, value.value)
            }
        }
        // Null event properties add nothing. Custom ones are still sent.
        val standardProperties = event.properties
        if (standardProperties != null) {
            // Event properties are put after the custom ones, so on a shared key the event's value
            // goes in last.
            for ((key, value) in standardProperties) {
                properties.put(key, value.value)
            }
        }

        when (event.type) {
            // This cast throws ClassCastException if analytics.b is another type.
            EventType.Track -> (analytics.b as com.segment.analytics.b).h(event.name, properties)
            EventType.Screen -> (analytics.b as com.segment.analytics.b).i(event.name, properties)
        }
    }

    override fun flush() {
        (analytics.b as com.segment.analytics.b).g(s.a)
    }

    override fun reset() {
        val segment = analytics.b as com.segment.analytics.b
        // Drop the persisted traits, then start over with fresh ones
        val editor: SharedPreferences.Editor = com.segment.analytics.internal.c.d(segment.a, segment.j).edit()
        // The key includes segment.j, so only this instance's stored entry is removed.
        editor.remove("traits-${segment.j}")
        // apply() writes to disk asynchronously. The in-memory removal is visible at once.
        editor.apply()
        val traitsCache = segment.g
        traitsCache.a.edit().remove(traitsCache.c).apply()
        segment.g.c(j0.i())
        segment.h.n(segment.g.b())
        segment.g(s.b)
    }
}
