/*
 * Routes each dispatched Event to the registered Trackers, giving all of them the same lazily
 * created PookieProperties. An event with a destinations list reaches only trackers whose
 * destination is in it; a null list reaches every tracker.
 */
package com.obtador.pookie

import com.obtador.pookie.core.Destination
import com.obtador.pookie.core.Event
import com.obtador.pookie.core.PookieProperties
import com.obtador.pookie.core.Tracker

class PookieEventDispatcher {
    val defaultTracker: PookieProperties by lazy { PookieProperties() }
    val trackers: MutableList<Tracker> = arrayListOf()

    /**
     * Returns the event's destinations that no registered tracker matches, or null when the event
     * has no destinations.
     */
    fun getUnregisteredTrackers(event: Event): MutableList<Destination>? {
        return event.destinations?.filter { destination -> trackers.none { it.destination == destination } }?.toMutableList()
    }

    /** The same dispatch, under the name the screens' coroutines call. */
    fun track(event: Event) = dispatch(event)

    fun dispatch(event: Event) {
        // A mismatch is only printed; dispatch still goes on to the trackers that do match.
        if (!getUnregisteredTrackers(event).isNullOrEmpty()) {
            println("Pookie: ${event::class.java.simpleName} have unregistered tracker identifier: ${getUnregisteredTrackers(event)}")
        }
        val destinations = event.destinations
        val filteredTrackers = trackers.filter {
            if (destinations != null) {
                return@filter destinations.contains(it.destination)
            }
            return@filter true
        }
        for (tracker in filteredTrackers) {
            tracker.track(event, defaultTracker)
        }
    }
}
