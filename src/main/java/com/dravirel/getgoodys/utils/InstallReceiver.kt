/*
 * Passes every received broadcast intent first to a fresh Adjust referrer receiver and then to a
 * fresh Google Analytics campaign tracking receiver, so both see the same intent.
 */
package com.dravirel.getgoodys.utils

import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent
import com.adjust.sdk.AdjustReferrerReceiver
import com.google.android.gms.analytics.CampaignTrackingReceiver

class InstallReceiver : BroadcastReceiver() {
    override fun onReceive(context: Context, intent: Intent) {
        val adjustReferrerReceiver = AdjustReferrerReceiver()
        adjustReferrerReceiver.onReceive(context, intent)

        val campaignTrackingReceiver = CampaignTrackingReceiver()
        campaignTrackingReceiver.onReceive(context, intent)
    }
}
