/*
 * When invoked, passes the intent together with braze.j().l() to Braze.d.
 */
package com.braze

import android.content.Intent

internal class PushIntentHandler(val intent: Intent, val braze: Braze) : Function0<Unit> {
    override fun invoke() {
        Braze.d(intent, braze.j().l())
    }
}
