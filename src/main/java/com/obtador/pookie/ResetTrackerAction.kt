/*
 * Function object that resets the Tracker it is given; one shared instance is exposed for reuse.
 */
package com.obtador.pookie

import com.obtador.pookie.core.Tracker

class ResetTrackerAction : (Tracker) -> Unit {

    companion object {
        @JvmField
        val instance: ResetTrackerAction = ResetTrackerAction()
    }

    override fun invoke(tracker: Tracker) {
        tracker.reset()
    }
}
