package listeners

import android.content.Intent
import com.dravirel.getgoodys.activities.MainActivity
import com.google.android.gms.tasks.OnSuccessListener
import com.google.android.play.core.appupdate.AppUpdateInfo
import com.google.android.play.core.install.model.AppUpdateType
import com.google.android.play.core.install.model.UpdateAvailability

/**
 * The main screen's listeners: kind 0 is the referral pop-up's share button (the customer's
 * referral link goes to the share sheet), kind 1 the app update check (an available update
 * starts the immediate update flow).
 */
class ActivityListener(private val activity: MainActivity, private val kind: Int) : () -> Unit, OnSuccessListener<AppUpdateInfo> {
    override fun invoke() {
        if (kind == 0) {
            val intent = Intent(Intent.ACTION_SEND)
            intent.type = "text/plain"
            intent.putExtra(Intent.EXTRA_TEXT, activity.cartManager.referralLink)
            activity.startActivity(Intent.createChooser(intent, null))
        }
    }

    override fun onSuccess(info: AppUpdateInfo) {
        if (kind == 1 && info.updateAvailability() == UpdateAvailability.UPDATE_AVAILABLE &&
            info.isUpdateTypeAllowed(AppUpdateType.IMMEDIATE)) {
            activity.appUpdateManager.startUpdateFlowForResult(info, AppUpdateType.IMMEDIATE, activity, 1991)
        }
    }
}
