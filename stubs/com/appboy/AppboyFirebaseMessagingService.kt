// Stand-in for the Appboy 1.x SDK's push service helpers (not served), handing on to the Braze
// stand-in: it tells a Braze push from the app's own; no notification is drawn here.
package com.appboy

import android.content.Context
import com.braze.push.BrazeFirebaseMessagingService
import com.google.firebase.messaging.RemoteMessage

object AppboyFirebaseMessagingService {
    @JvmStatic
    fun handleBrazeRemoteMessage(context: Context, remoteMessage: RemoteMessage): Boolean =
        BrazeFirebaseMessagingService.handleBrazeRemoteMessage(context, remoteMessage)
}
