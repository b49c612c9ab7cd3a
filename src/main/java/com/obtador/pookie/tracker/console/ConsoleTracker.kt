/*
 * Writes each event as text lines through c.l: a header with the name and the type's class name,
 * then one tab-indented key and asString line per property; flush and reset each write a fixed
 * line.
 */
package com.obtador.pookie.tracker.console

import androidx.collection.c
import com.obtador.pookie.core.Destination
import com.obtador.pookie.core.Event
import com.obtador.pookie.core.PookieProperties
import com.obtador.pookie.core.Tracker

internal class ConsoleTracker(private val logger: c) : Tracker {
    override fun track(event: Event, customPookieProperties: PookieProperties) {
        c.l("Track ${event.name} event (type: ${event.type::class.java.simpleName})")
        val properties = event.properties ?: HashMap()
        // The right side of plus wins on duplicate keys, so here custom properties override the
        // event's own.
        val allProperties = properties + customPookieProperties
        for ((key, value) in allProperties) {
            val formattedValue = value.asString()
            c.l("\t[$key]: $formattedValue")
        }
    }

    override fun flush() {
        c.l("Tracker flushed")
    }

    override fun reset() {
        c.l("Tracker reset")
    }

    override val destination: Destination
        get() = ConsoleDestination
}
