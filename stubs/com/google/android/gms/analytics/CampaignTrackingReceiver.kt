// Stand-in for Google Analytics' campaign receiver (play-services-analytics is not served): the
// campaign referrer of an install broadcast is kept; nothing is sent.
package com.google.android.gms.analytics

import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent

open class CampaignTrackingReceiver : BroadcastReceiver() {
    override fun onReceive(context: Context, intent: Intent) {
        if ("com.android.vending.INSTALL_REFERRER" == intent.action) {
            campaign = intent.getStringExtra("referrer")
        }
    }

    companion object {
        /** The last install campaign received. */
        @JvmStatic
        var campaign: String? = null
            private set
    }
}
