/*
 * When invoked, opens a session for the given activity through braze.j().l().openSession; if the
 * activity is null, it only logs NullActivitySessionMessage.
 */
package com.braze

import android.app.Activity
import com.braze.support.BrazeLogger

internal class OpenSessionTask(val activity: Activity?, val braze: Braze) : Function0<Unit> {
    override fun invoke() {
        if (activity == null) {
            BrazeLogger.d(BrazeLogger.a_7, braze, 2, null, NullActivitySessionMessage, 6)
        } else {
            braze.j().l().openSession(activity)
        }
    }
}
