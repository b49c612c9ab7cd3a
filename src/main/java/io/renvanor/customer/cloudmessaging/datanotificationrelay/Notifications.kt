/*
 * Shows a system notification for a received push message when its notification part has a title
 * or body; tapping it opens CustomerActivity, carrying every data entry of the message as an
 * extra.
 */
package io.renvanor.customer.cloudmessaging.datanotificationrelay

import android.app.NotificationChannel
import android.app.NotificationManager
import android.app.PendingIntent
import android.app.PendingIntent.FLAG_IMMUTABLE
import android.app.PendingIntent.FLAG_UPDATE_CURRENT
import android.content.Context
import android.content.Intent
import android.graphics.Color
import android.media.RingtoneManager
import android.os.Build.VERSION.SDK_INT
import android.os.Build.VERSION_CODES.O
import androidx.core.app.NotificationCompat
import com.dravirel.getgoodys.R
import com.google.firebase.messaging.RemoteMessage
import io.renvanor.customer.CustomerActivity

private const val CHANNEL_CUSTOMER = "customer_notification"
private const val CHANNEL_CUSTOMER_NAME = "Customer notifications"

fun Context.showNotification(remoteMessage: RemoteMessage) {
    val notificationManager = getSystemService(Context.NOTIFICATION_SERVICE) as NotificationManager

    // Channels exist only from API 26; creating one again with the same ID leaves its importance
    // unchanged.
    if (SDK_INT >= O) {
        val channel = NotificationChannel(
            CHANNEL_CUSTOMER,
            CHANNEL_CUSTOMER_NAME,
            NotificationManager.IMPORTANCE_HIGH,
        )
        notificationManager.createNotificationChannel(channel)
    }

    val notificationData = remoteMessage.notification

    // Skips everything when the notification part is null, or when both title and body are null or
    // empty.
    if (!notificationData?.title.isNullOrEmpty() || !notificationData?.body.isNullOrEmpty()) {
        val defaultSoundUri = RingtoneManager.getDefaultUri(RingtoneManager.TYPE_NOTIFICATION)
        val customerActivity = Intent(this, CustomerActivity::class.java).apply {
            remoteMessage.data.forEach { putExtra(it.key, it.value) }
        }

        // A fixed request code with FLAG_UPDATE_CURRENT makes each message reuse one PendingIntent
        // and overwrite its extras.
        val customerActivityPi = PendingIntent.getActivity(
            this,
            17230,
            customerActivity,
            FLAG_UPDATE_CURRENT or FLAG_IMMUTABLE,
        )

        val notification = NotificationCompat.Builder(
            this,
            CHANNEL_CUSTOMER,
        )
            .setSmallIcon(R.drawable.ic_renvanor_logo_white)
            .setContentTitle(notificationData?.title.orEmpty())
            .setContentText(notificationData?.body.orEmpty())
            .setAutoCancel(true)
            .setColor(Color.BLACK)
            .setSound(defaultSoundUri)
            .setContentIntent(customerActivityPi)

        // Priority only takes effect below API 26, where channel importance does not apply.
        notification.priority = NotificationCompat.PRIORITY_MAX

        // Fixed ID, so a new message replaces any notification from this function still showing.
        notificationManager.notify(20041, notification.build())
    }
}
