package io.renvanor.customer.cloudmessaging.datanotificationrelay

import android.content.Context
import com.google.firebase.messaging.RemoteMessage

/**
 * Shows a received push that carries a title or body in the customer notification channel.
 */
object NotificationRouter {
    fun onMessageReceived(context: Context, remoteMessage: RemoteMessage) {
        context.showNotification(remoteMessage)
    }
}
