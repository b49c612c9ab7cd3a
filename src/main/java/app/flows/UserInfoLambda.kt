package app.flows

import android.os.Build
import androidx.core.app.NotificationManagerCompat
import app.analytics.UserProfile
import com.dravirel.getgoodys.activities.BaseActivity
import com.dravirel.getgoodys.pojos.UserInfo

class UserInfoLambda(
    private val activity: BaseActivity,
) : (UserProfile) -> Unit {

    /**
     * Copies the static UserInfo fields onto the profile on every call, overwriting previous
     * values.
     */
    override fun invoke(userProfile: UserProfile) {
        userProfile.apply {
            name = UserInfo.firstName
            this.email = UserInfo.email
            this.phone = UserInfo.phone
            // UserInfo keeps no address, so the profile's address stays unknown.
            this.address = null
            this.marketingOptIn = UserInfo.isSubscribe
            // Opted in when notifications are on and, from Android O, no channel is blocked
            pushOptIn = with(NotificationManagerCompat.from(activity)) {
                // Notification channels exist only from Android O, so older versions rely on the
                // global switch alone.
                areNotificationsEnabled() && (Build.VERSION.SDK_INT < Build.VERSION_CODES.O ||
                    notificationChannels.none { it.importance == NotificationManagerCompat.IMPORTANCE_NONE })
            }
        }
    }
}
