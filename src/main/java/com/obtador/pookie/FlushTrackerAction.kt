/*
 * Function object that flushes the Tracker it is given; callers can reuse the shared instance.
 */
package com.obtador.pookie

import com.obtador.pookie.core.Tracker

class FlushTrackerAction : (Tracker) -> Unit {

    companion object {
        @JvmField
        val instance: FlushTrackerAction = FlushTrackerAction()
    }

    override fun invoke(tracker: Tracker) {
        tracker.flush()
    }
}
