// Stand-in for the Braze SDK's Braze singleton (com.braze:android-sdk-base is not served); the
// tree calls it as the SDK does. No Braze servers here: it keeps the session,
// user, push token and device data the app hands it in memory.
package com.braze

import android.app.Activity
import android.content.Context
import android.content.Intent
import com.braze.configuration.BrazeConfig
import com.braze.support.BrazeLogger

class Braze private constructor(val applicationContext: Context) {
    /** The current user; one per Braze instance. */
    val brazeUser: BrazeUser = BrazeUser()
    private val dependencies = Dependencies()

    /** Holds the push token the app registers. */
    val registrationDataProvider = RegistrationDataProvider()

    /** Publishes SDK events to subscribers (in-memory). */
    val i_3 = EventPublisher()

    /** Number of immediate flushes requested. */
    var flushRequests: Int = 0
        private set

    /** The current user, or null before one is known. */
    fun f(): BrazeUser? = brazeUser

    fun j(): Dependencies = dependencies

    /** Requests an immediate flush of queued data. */
    fun p() {
        flushRequests++
    }

    /** Runs [block] on the calling thread (sync or not); a failure is only logged with [errorMessage]. */
    fun q(errorMessage: () -> String?, block: () -> Unit, sync: Boolean) {
        try {
            block()
        } catch (e: Exception) {
            BrazeLogger.log(this, 5, e, errorMessage)
        }
    }

    class BrazeUser {
        var emailNotificationSubscription: com.appboy.enums.NotificationSubscriptionType? = null
            private set

        /** Sets the email notification subscription; always accepted here. */
        fun m(type: com.appboy.enums.NotificationSubscriptionType): Boolean {
            emailNotificationSubscription = type
            return true
        }
    }

    class RegistrationDataProvider {
        var pushToken: String? = null
            private set

        fun a(token: String) {
            pushToken = token
        }
    }

    class EventPublisher {
        val published = mutableListOf<Pair<Any?, Class<*>>>()

        fun <T> a(event: T, eventClass: Class<T>) {
            published += event to eventClass
        }
    }

    /** The SDK's managers, all kept in one in-memory state. */
    inner class Dependencies {
        private val manager = Manager()
        private val feed = FeedManager()

        fun l(): Manager = manager
        fun p(): Manager = manager
        fun h(): Manager = manager
        fun g(): Manager = manager
        fun k(): Manager = manager
        fun f(): FeedManager = feed
    }

    class Manager {
        var sessionActivity: Activity? = null
            private set
        var advertisingId: String? = null
            private set
        var limitAdTracking: Boolean = false
            private set
        var syncEnabled: Boolean = true
            private set
        val pushIntents = mutableListOf<Intent>()
        val storedValues = mutableMapOf<Any?, Any?>()

        fun openSession(activity: Activity) {
            sessionActivity = activity
        }

        fun closeSession(activity: Activity) {
            if (sessionActivity === activity) sessionActivity = null
        }

        /** Stores the advertising ID. */
        fun a(id: String) {
            advertisingId = id
        }

        /** Stores the limit-ad-tracking flag. */
        fun a(limit: Boolean) {
            limitAdTracking = limit
        }

        /** Turns syncing on or off. */
        fun b(enabled: Boolean) {
            syncEnabled = enabled
        }

        /** Drops the stored values. */
        fun a() {
            storedValues.clear()
        }

        fun a(key: Any?, value: Any?) {
            storedValues[key] = value
        }

        /** Records a trigger event under its action id. */
        fun b(actionId: String, event: bo.app.k1) {
            storedValues[actionId] = event
        }
    }

    class FeedManager {
        /** The cached feed for the current user: empty, as no server answers here. */
        fun a(): com.appboy.events.FeedUpdatedEvent =
            com.appboy.events.FeedUpdatedEvent(ArrayList(), null, true, System.currentTimeMillis() / 1000)
    }

    companion object m {
        @Volatile
        private var instance: Braze? = null
        @Volatile
        var configuration: BrazeConfig? = null
            private set

        @JvmStatic
        fun getInstance(context: Context): Braze =
            instance ?: synchronized(this) {
                instance ?: Braze(context.applicationContext ?: context).also { instance = it }
            }

        @JvmStatic
        fun configure(context: Context, config: BrazeConfig?): Boolean {
            configuration = config
            return true
        }

        /** Records an opened push intent with the session manager. */
        fun d(intent: Intent, manager: Manager) {
            manager.pushIntents += intent
        }
    }
}
