/*
 * Logs the user out when invoked: it clears user data and local storage, tracks the confirmation,
 * and finally unsets the Sift user id.
 */
package app.flows

import app.analytics2.EventFactory
import com.dravirel.getgoodys.MarketplaceApplication
import com.dravirel.getgoodys.activities.SettingsActivity
import com.dravirel.getgoodys.utils.AppUtils
import siftscience.android.Sift

class LogoutLambda(
    private val activity: SettingsActivity
) : () -> Unit {

    override fun invoke() {
        val context = activity
        AppUtils.clearUserData(context)
        AppUtils.resetStorage(context)
        MarketplaceApplication.analytics.track(EventFactory.create("Logout Confirmed"))
        Sift.unsetUserId()
    }
}
