/*
 * Receives push messages and picks one handler for each. Braze is tried first. If Braze does not
 * take the message, a payload carrying "smoochNotification" goes to the Smooch path. Any other
 * payload is sorted into a relay event and then passed to NotificationRouter. Recognised events
 * are processed on a shared coroutine scope that is created on first use and cancelled in
 * onDestroy. A new token is persisted in a coroutine and also handed straight to the customer
 * service authenticator.
 */
package io.renvanor.customer.cloudmessaging

import com.braze.push.BrazeFirebaseMessagingService
import com.google.firebase.messaging.FirebaseMessagingService
import com.google.firebase.messaging.RemoteMessage

import dagger.hilt.android.AndroidEntryPoint

import io.renvanor.common.coroutines.CoroutineDispatchers
import io.renvanor.customer.common.domain.PersistFcmTokenUseCase
import io.renvanor.customer.cloudmessaging.datanotificationrelay.DataNotificationEvent
import io.renvanor.customer.cloudmessaging.datanotificationrelay.DataNotificationRelay
import io.renvanor.customer.cloudmessaging.datanotificationrelay.NotificationRouter
import io.renvanor.customer.feature.profile.customerservice.client.CustomerServiceAuthenticator
import io.smooch.core.FcmService

import javax.inject.Inject

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.NonCancellable
import kotlinx.coroutines.cancel
import kotlinx.coroutines.launch

import timber.log.Timber

@AndroidEntryPoint
class RenvanorMessagingService : HiltMessagingService() {

    @Inject
    internal lateinit var persistFcmTokenUseCase: PersistFcmTokenUseCase
    @Inject
    lateinit var dispatchers: CoroutineDispatchers
    @Inject
    lateinit var dataNotificationRelay: DataNotificationRelay

    @Inject
    lateinit var customerServiceAuthenticator: CustomerServiceAuthenticator

    /**
     * Lazy so dispatchers is read only on first use, after Hilt has injected it; every coroutine
     * this service launches shares this one scope.
     */
    private val coroutineScope by lazy { CoroutineScope((dispatchers.io)) }

    override fun onDestroy() {
        // Cancels any relay work still running; token persistence is not tied to this scope's job. Anything launched but unfinished is
        // dropped when the service goes away.
        coroutineScope.cancel()
        super.onDestroy()
    }

    override fun onMessageReceived(remoteMessage: RemoteMessage) {
        // A ClassCastException while reading or logging the payload ends handling early, so no
        // handler, relay or router sees that message.
        val processed = try {
            val dataPayload = remoteMessage.data
            Timber.d(dataPayload.toString())
            true
        } catch (e: ClassCastException) {
            Timber.e(e, "Notification data can't cast")
            false
        }

        if (!processed) {
            return
        }

        // When Braze reports the message as its own, nothing below runs, including
        // NotificationRouter.
        val brazeHandled = BrazeFirebaseMessagingService.handleBrazeRemoteMessage(this, remoteMessage)
        if (!brazeHandled) {
            if (remoteMessage.data.containsKey("smoochNotification")) {
                FcmService.triggerSmoochNotification(remoteMessage.data, this)
            } else {
                // Branch order decides overlapping payloads. A payload with ORDER_UPDATE or type
                // "20" is an OrderUpdate even if it also has errorMessage and basketId. For
                // example, {orderId, basketId, errorMessage} becomes OrderError, not OrderPlaced.
                val event = when {
                    remoteMessage.data.containsKey("ORDER_UPDATE") ||
                            remoteMessage.data.getOrDefault("type", null) == "20" -> {
                        DataNotificationEvent.OrderUpdate
                    }

                    remoteMessage.data.containsKey("errorMessage") && remoteMessage.data.containsKey("basketId") -> {
                        // The containsKey checks in the branch condition are what make these
                        // non-null assertions hold.
                        val errorMessage = remoteMessage.data.getOrDefault("errorMessage", null)!!
                        val basketId = remoteMessage.data.getOrDefault("basketId", null)!!
                        DataNotificationEvent.OrderError(
                            basketId = basketId,
                            errorMessage = errorMessage,
                        )
                    }

                    remoteMessage.data.containsKey("orderId") && remoteMessage.data.containsKey("basketId") -> {
                        val orderId = remoteMessage.data.getOrDefault("orderId", null)!!
                        val basketId = remoteMessage.data.getOrDefault("basketId", null)!!
                        DataNotificationEvent.OrderPlaced(
                            orderId = orderId,
                            basketId = basketId,
                        )
                    }

                    else -> {
                        DataNotificationEvent.Ignored
                    }
                }

                // Ignored events start no coroutine, but the router below still runs for them.
                if (event != DataNotificationEvent.Ignored) {
                    // The relay work runs asynchronously, so this method and the router call do
                    // not wait for it, and it is dropped if the scope is cancelled first.
                    coroutineScope.launch { dataNotificationRelay.processDataNotification(context = this@RenvanorMessagingService, event = event) }
                }

                NotificationRouter.onMessageReceived(context = this, remoteMessage = remoteMessage)
            }
        }
    }

    // Triggered when a new token is generated.
    override fun onNewToken(token: String) {
        super.onNewToken(token)

        // The use case is called with no token argument, and setPushToken below runs at once
        // without waiting for persistence to finish.
        coroutineScope.launch(NonCancellable) {
            persistFcmTokenUseCase()
        }

        customerServiceAuthenticator.setPushToken(token)
    }
}
