/*
 * Drives the push-message service with a notification message that carries order data, then checks
 * two outcomes. One is an event on the app's data-notification relay. The other is a system
 * notification whose tap intent opens the main activity with the message's data. The relay is read
 * from the application's generated component, so the service and the test use the same instance.
 */
package io.renvanor.customer.cloudmessaging

import android.app.Notification
import android.app.NotificationManager
import android.content.Context
import android.os.Bundle
import com.google.firebase.messaging.RemoteMessage
import io.renvanor.customer.CustomerActivity
import io.renvanor.customer.CustomerApp
import io.renvanor.customer.CustomerAppComponent
import io.renvanor.customer.cloudmessaging.datanotificationrelay.DataNotificationEvent
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.runBlocking
import kotlinx.coroutines.withTimeout
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf

@RunWith(RobolectricTestRunner::class)
class RenvanorMessagingServiceTest {

    @Test
    fun anOrderPushIsRelayedAndShownAsANotificationThatOpensTheApp() = runBlocking {
        val app = RuntimeEnvironment.getApplication() as CustomerApp
        // buildService(...).create() runs the service's onCreate, so it is set up as on a device
        // before a message arrives.
        val service = Robolectric.buildService(RenvanorMessagingService::class.java).create().get()
        val message = Bundle().apply {
            putString("gcm.n.e", "1")
            putString("gcm.n.title", "Your order")
            putString("gcm.n.body", "is on its way")
            putString("type", "20")
            putString("orderId", "77")
        }

        service.onMessageReceived(RemoteMessage(message))

        val relay = (app.generatedComponent() as CustomerAppComponent).dataNotificationRelay.get()
        // withTimeout fails the test after five seconds if the relay emits nothing, instead of
        // letting first() wait forever.
        assertEquals(DataNotificationEvent.OrderUpdate.toDataNotification(), withTimeout(5_000) { relay.events().first() })
        val manager = app.getSystemService(Context.NOTIFICATION_SERVICE) as NotificationManager
        // The test expects the service to have posted its notification under this id.
        val notification = shadowOf(manager).getNotification(20041)
        assertEquals("Your order", notification.extras.getString(Notification.EXTRA_TITLE))
        // The saved intent is the one wrapped by the notification's PendingIntent, so these checks
        // see exactly what a tap would deliver.
        val tap = shadowOf(notification.contentIntent).savedIntent
        assertEquals(CustomerActivity::class.java.name, tap.component!!.className)
        assertEquals("20", tap.getStringExtra("type"))
        assertEquals("77", tap.getStringExtra("orderId"))
    }
}
