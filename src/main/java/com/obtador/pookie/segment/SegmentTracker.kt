/*
 * Forwards events to a Segment Analytics client by unwrapping every Value to its raw value in one
 * Properties object and sending it as a track or screen call, chosen by event type; flush and
 * reset pass straight through to the client.
 */
package com.obtador.pookie.segment

import com.obtador.pookie.core.Destination
import com.obtador.pookie.core.Event
import com.obtador.pookie.core.EventType
import com.obtador.pookie.core.PookieProperties
import com.obtador.pookie.core.Tracker
import com.segment.analytics.Analytics
import com.segment.analytics.Properties

internal class SegmentTracker(segmentAnalytics: Analytics) : Tracker {

    private val analytics = segmentAnalytics

    override val destination: Destination
        get() = SegmentDestination

    override fun track(event: Event, customPookieProperties: PookieProperties) {
        val properties = Properties().apply {
            for ((key, value) in customPookieProperties) {
                put(key, value.value)
            }
        }
        // Event properties are copied after the custom ones, so on a shared key the event's value
        // wins: custom screen=A plus event screen=B sends B.
        val standardProperties = event.properties
        if (standardProperties != null) {
            for ((key, value) in standardProperties) {
                properties.put(key, value.value)
            }
        }

        when (event.type) {
            EventType.Track -> analytics.track(event.name, properties)
            EventType.Screen -> analytics.screen(event.name, properties)
        }
    }

    override fun flush() {
        analytics.flush()
    }

    override fun reset() {
        // Drops the persisted traits and starts over with fresh ones.
        analytics.reset()
    }
}
