package com.braze

import android.content.Intent

/**
 * The intent is non-null by type, so it is forwarded without a check.
 */
internal class PushIntentHandler(val intent: Intent, val braze: a) : Function0<Unit> {
    override fun invoke() {
        a.d(intent, braze.j().l())
    }
}
