/*
 * Reacts to in-app update progress that the Play Core update manager held by the activity reports.
 * When a download completes, it shows a snackbar whose RESTART action is handled by
 * ClickDispatcher. Once the update is installed, the listener removes itself from
 * activity.appUpdateManager, and every other status is only logged.
 */
package com.dravirel.getgoodys.activities

import android.view.View
import app.clicks.ClickDispatcher
import com.dravirel.getgoodys.R
import com.google.android.material.snackbar.Snackbar
import com.google.android.play.core.install.InstallState
import com.google.android.play.core.install.InstallStateUpdatedListener
import com.google.android.play.core.install.model.InstallStatus
import logging.AnalyticsLogger

class InstallStateListener(val activity: MainActivity) : InstallStateUpdatedListener {

    override fun onStateUpdate(state: InstallState) {
        if (state.installStatus() == InstallStatus.DOWNLOADED) {
            val featuredProductsLayout = activity.findViewById<View>(R.id.root)
            // LENGTH_INDEFINITE keeps the prompt on screen until the user acts on it or dismisses
            // it, so the downloaded update is not left waiting unnoticed.
            val snackbar = Snackbar.make(
                featuredProductsLayout,
                "An update has just been downloaded.",
                Snackbar.LENGTH_INDEFINITE
            )
            snackbar.setActionTextColor(activity.getColor(R.color.white))
            snackbar.setAction("RESTART", ClickDispatcher(activity))
            snackbar.setTextColor(activity.getColor(R.color.white))
            snackbar.show()
        } else if (state.installStatus() == InstallStatus.INSTALLED) {
            activity.appUpdateManager.unregisterListener(this)
        } else {
            AnalyticsLogger.debug(
                "InstallStateUpdatedListener: state: %s",
                state.installStatus()
            )
        }
    }
}
