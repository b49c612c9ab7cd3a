/*
 * Routes incoming FCM messages, in order, to the Braze, Freshchat or Smooch handlers, and the
 * first one that claims a message ends processing. Any other message is read from its data
 * payload, with the notification block's title and body overriding payload values. If none of the
 * known fields is present, the message goes to Mixpanel's push display. Otherwise a local
 * notification is built that deep-links through branch or, for order type "20", opens or tracks an
 * order. A new token is saved to the cart manager only when the chat session has a logged-in user.
 */
package com.dravirel.getgoodys.components

import android.app.Notification
import android.app.NotificationChannel
import android.app.NotificationManager
import android.app.PendingIntent
import android.content.Intent
import android.graphics.drawable.Icon
import android.os.Build
import com.appboy.AppboyFirebaseMessagingService
import com.dravirel.getgoodys.R
import com.dravirel.getgoodys.activities.MainActivity
import com.freshchat.consumer.sdk.Freshchat
import com.google.firebase.messaging.FirebaseMessagingService
import com.google.firebase.messaging.RemoteMessage
import com.mixpanel.android.mpmetrics.MixpanelFCMMessagingService
import app.cart.AppEvents
import app.cart.CartManager
import io.smooch.core.FcmService
import org.greenrobot.eventbus.EventBus
import chat.ChatClient
import logging.AnalyticsLogger

class MyFcmListenerService : FirebaseMessagingService() {


    override fun onMessageReceived(remoteMessage: RemoteMessage) {
        super.onMessageReceived(remoteMessage)

        // handleBrazeRemoteMessage returns true when it handled the message, and only then does
        // processing stop; because the checks run in order, a message claimed here never reaches
        // Freshchat or Smooch.
        if (AppboyFirebaseMessagingService.handleBrazeRemoteMessage(this, remoteMessage)) {
            return
        }

        if (Freshchat.isFreshchatNotification(remoteMessage)) {
            Freshchat.handleFcmMessage(applicationContext, remoteMessage)
            return
        }

        // Only the presence of the key matters, not its value. AppEvents is created if missing
        // before SmoochEvent is posted on the default EventBus.
        if (remoteMessage.data.containsKey("smoochNotification")) {
            FcmService.triggerSmoochNotification(remoteMessage.data, applicationContext)
            if (AppEvents.instance == null) {
                AppEvents.instance = AppEvents()
            }
            EventBus.getDefault().post(AppEvents.SmoochEvent)
            return
        }

        var notifTitle: String? = null
        var notifText: String? = null
        val notification = remoteMessage.notification
        if (notification != null) {
            notifTitle = notification.title
            notifText = notification.body
        }

        var pendingIntent: PendingIntent? = null
        // The default id is 1, and type "20" switches it to 2. Posting with an id already in use
        // replaces that earlier notification instead of adding another.
        var notificationId = 1

        AnalyticsLogger.instance.log("Remote message received from: %s", remoteMessage.from)
        AnalyticsLogger.d("Message data payload: %s", remoteMessage.data)

        var message: String? = null
        var title: String? = null
        var data: String? = null
        var branch: String? = null
        var type: String? = null
        val payload = remoteMessage.data
        message = payload["message"]
        title = payload["title"]
        type = payload["type"]
        data = payload["data"]
        branch = payload["branch"]

        // Non-blank notification values win. For example, payload title "A" with notification
        // title "B" gives "B", while a blank notification title keeps "A".
        if (!notifText.isNullOrBlank()) {
            message = notifText
        }

        if (!notifTitle.isNullOrBlank()) {
            title = notifTitle
        }

        // A message goes to Mixpanel only when all five values are null; a title coming from the
        // notification block alone is enough to take the local branch.
        if (message == null && title == null && data == null && branch == null && type == null) {
            // The message doesn't contain the necessary fields to show properly
            val dataIntent = Intent()
            // The message's extras are copied, then mp_icnm, mp_icnm_l and mp_icnm_w are each set
            // to "notification" only when absent or blank, so values sent in the payload are kept.
            dataIntent.putExtras(remoteMessage.toIntent())
            val mp_int_value = dataIntent.getStringExtra("mp_icnm")
            if (mp_int_value.isNullOrBlank()) {
                dataIntent.putExtra("mp_icnm", "notification")
            }
            val mp_int_value_long = dataIntent.getStringExtra("mp_icnm_l")
            if (mp_int_value_long.isNullOrBlank()) {
                dataIntent.putExtra("mp_icnm_l", "notification")
            }
            val mp_int_value_web = dataIntent.getStringExtra("mp_icnm_w")
            if (mp_int_value_web.isNullOrBlank()) {
                dataIntent.putExtra("mp_icnm_w", "notification")
            }
            MixpanelFCMMessagingService.showPushNotification(applicationContext, dataIntent)
        } else {
            // The message follows the expected pattern and should be displayed properly
            var actionOrderId: String? = null
            // branch is checked first, so a message carrying both branch and type "20" gets the
            // branch deep link and no order handling.
            if (branch != null) {
                val deepLink = Intent(this, MainActivity::class.java)
                deepLink.putExtra("branch", branch)
                deepLink.putExtra("branch_force_new_session", true)
                pendingIntent = PendingIntent.getActivity(
                    this, 15, deepLink,
                    PendingIntent.FLAG_ONE_SHOT or PendingIntent.FLAG_UPDATE_CURRENT
                )
            } else if ("20".equals(type, ignoreCase = true)) {
                if (data != null) {


                    val deepLink = Intent(this, MainActivity::class.java)
                    deepLink.putExtra("orderUid", data)
                    pendingIntent = PendingIntent.getActivity(
                        this, 5555, deepLink,
                        PendingIntent.FLAG_UPDATE_CURRENT
                    )

                    val summaryId = MainActivity.placeholderCode
                    // The UPDATE_ORDER broadcast is sent right away, before and regardless of
                    // whether a notification is shown later.
                    val intent = Intent("UPDATE_ORDER")
                    intent.putExtra("orderUid", data)
                    sendBroadcast(intent)

                    actionOrderId = data
                }
                notificationId = 2
            }

            val notificationManager =
                getSystemService(NOTIFICATION_SERVICE) as NotificationManager

            // If we know it's an Oreo device, check the Notification Channel
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
                val notificationChannel = NotificationChannel(
                    "com.dravirel",
                    "Channel One",
                    NotificationManager.IMPORTANCE_HIGH
                )
                notificationChannel.enableLights(true)
                notificationChannel.setShowBadge(true)
                notificationChannel.lockscreenVisibility = Notification.VISIBILITY_PUBLIC
                notificationManager.createNotificationChannel(notificationChannel)
            }

            val notificationBuilder = if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O)
                Notification.Builder(this, "com.dravirel")
            else
                Notification.Builder(this)

            notificationBuilder
                .setContentTitle(if (title == null) "Notification" else title)
                .setContentText(message)
                .setSmallIcon(R.drawable.ic_g_logo_white)
                .setAutoCancel(true)
                .setContentIntent(pendingIntent)


            // For an order, the group key is the order uid and the content intent is replaced by a
            // VIEW_ORDER broadcast (request code 1231), overriding the MainActivity deep link set
            // above. The same pending intent also backs the "track order" action.
            if (actionOrderId != null) {
                notificationBuilder.setGroup(data)
                val summaryId = MainActivity.placeholderCode
                val intent = Intent("VIEW_ORDER")
                intent.putExtra("orderUid", actionOrderId)
                val actionPendingIntent =
                    PendingIntent.getBroadcast(this, 1231, intent, PendingIntent.FLAG_ONE_SHOT or PendingIntent.FLAG_UPDATE_CURRENT)
                notificationBuilder.setContentIntent(actionPendingIntent)

                val action = Notification.Action.Builder(
                    Icon.createWithResource(this, R.drawable.motorcycle),
                    getString(R.string.track_order), actionPendingIntent
                )
                    .build()
                notificationBuilder.addAction(action)
            }
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
                notificationBuilder.setChannelId("com.dravirel")
            }
            val notification1 = notificationBuilder.build()
            // show the notification!
            if (message != null) {
                notificationManager.notify(notificationId, notification1)
            }
        }
    }

    /**
     * The chat client is loaded before its session is read. Without a logged-in user the token is
     * not saved here.
     */
    override fun onNewToken(token: String) {
        val chatClient = ChatClient.getInstance()
        chatClient.ensureLoaded()
        // check if the user is already logged in
        if (chatClient.session.user != null)
            CartManager.getInstance().saveToken(applicationContext, token)
    }
}
