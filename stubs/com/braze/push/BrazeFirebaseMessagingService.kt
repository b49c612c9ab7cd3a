// Stand-in for the Braze SDK's BrazeFirebaseMessagingService (not served): tells a Braze push
// (data key "_ab" set to "true") from the app's own; no notification is drawn here.
package com.braze.push

import android.content.Context
import com.google.firebase.messaging.RemoteMessage

object BrazeFirebaseMessagingService {
    @JvmStatic
    fun isBrazePushNotification(remoteMessage: RemoteMessage): Boolean =
        remoteMessage.data["_ab"] == "true"

    /** Returns true when the message is Braze's, so the caller leaves it alone. */
    @JvmStatic
    fun handleBrazeRemoteMessage(context: Context, remoteMessage: RemoteMessage): Boolean =
        isBrazePushNotification(remoteMessage)
}
