package cart

import android.app.Activity
import android.content.Intent
import com.dravirel.getgoodys.activities.BaseActivity
import com.dravirel.getgoodys.utils.AppUtils

/**
 * The customer's session as the start screen sees it. A customer the server no longer accepts
 * (checkCredibility answered an invalid profile) is signed out: stored profile, token and pending
 * link are cleared and the sign-in screen opens.
 */
class UserSessionManager private constructor() {
    fun handleInvalidUser(activity: Activity) {
        AppUtils.clearSession(activity)
        val intent = Intent(activity, BaseActivity::class.java)
        intent.putExtra("login", true)
        intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP)
        activity.startActivity(intent)
    }

    companion object {
        private val instance = UserSessionManager()

        @JvmStatic
        fun getInstance(): UserSessionManager = instance
    }
}
