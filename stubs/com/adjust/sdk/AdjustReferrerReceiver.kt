// Stand-in for the Adjust SDK's install-referrer receiver (not served): the referrer of an
// install broadcast is kept with the Adjust stand-in; nothing is sent.
package com.adjust.sdk

import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent

class AdjustReferrerReceiver : BroadcastReceiver() {
    override fun onReceive(context: Context, intent: Intent) {
        referrer = intent.getStringExtra("referrer")
    }

    companion object {
        /** The last install referrer received. */
        @JvmStatic
        var referrer: String? = null
            private set
    }
}
