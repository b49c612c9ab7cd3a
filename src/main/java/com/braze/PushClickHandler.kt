/*
 * Handles a push click when invoked: a null intent is only logged. Otherwise a non-blank "cid"
 * extra is logged and forwarded as a campaign ID, and in either case the intent then goes on to
 * Braze.m.d.
 */
package com.braze

import android.content.Intent
import com.braze.support.BrazeLogger

internal class PushClickHandler(val intent: Intent?, val braze: Braze) : Function0<Unit> {
    override fun invoke() {
        if (intent == null) {
            BrazeLogger.d(BrazeLogger.a_7, braze, 2, null, NullIntentPushClickMessage, 6)
        } else {
            val id = intent.getStringExtra("cid")
            // A missing, empty or whitespace-only cid such as "  " takes the else branch; inside
            // the if, id is smart-cast to String.
            if (!id.isNullOrBlank()) {
                BrazeLogger.d(BrazeLogger.a_7, braze, 2, null, PushClickCampaignMessage(id), 6)
                braze.j().l().a(bo.app.h4.j.a(id))
            } else {
                BrazeLogger.d(BrazeLogger.a_7, braze, 2, null, l.g, 6)
            }
            Braze.m.d(intent, braze.j().l())
        }
    }
}
