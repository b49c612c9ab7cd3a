/*
 * Holds one target object and implements many callback interfaces, each method casting target to
 * the type it needs, so an instance only works for the method that matches what it was built with.
 * The methods do not call one another. One clears dropped-event rows and stamps an upload time,
 * others forward results, task outcomes or notifications to target, one attaches an analytics
 * connector to a crash-reporting proxy, and one rewrites a URI's scheme and authority.
 */
package androidx.room

import android.database.sqlite.SQLiteDatabase
import android.net.Uri
import android.text.Editable
import android.util.Log
import com.adyen.checkout.card.ui.AddressFormInput
import com.adyen.checkout.components.ui.view.AdyenTextInputEditText
import com.google.android.datatransport.runtime.scheduling.persistence.t
import java.util.Objects
import java.util.concurrent.TimeUnit

class a0(@JvmField val target: Any?, kind: Int) : androidx.arch.core.util.a<Any?, Any?>, AdyenTextInputEditText.b,
    androidx.activity.result.b<Any?>, com.google.android.datatransport.runtime.synchronization.b.a<Any?>,
    t.a<Any?, Any?>, androidx.core.view.accessibility.d, com.google.firebase.inject.a.a_2<Any?>,
    com.google.android.gms.tasks.c<Any?, Any?>, com.google.android.gms.maps.b.p,
    com.optimizely.ab.android.datafile_handler.f {

    override fun apply(input: Any?): Any? {
        val store = target as t
        val database = input as SQLiteDatabase
        // Rows are deleted first, then the value from store.c.a() is spliced into the SQL as text,
        // so a value of 5000 makes the statement end in =5000. The method always returns null.
        database.compileStatement("DELETE FROM log_event_dropped").execute()
        database.compileStatement("UPDATE global_log_event_state SET last_metrics_upload_ms=" + store.c.a()).execute()
        return null
    }

    override fun b(result: Any?) {
        @Suppress("UNCHECKED_CAST")
        val callback = target as (androidx.activity.result.a) -> Unit
        val activityResult = result as androidx.activity.result.a
        callback.invoke(activityResult)
    }

    override fun c(dataFile: String) {
        val manager = target as com.optimizely.ab.android.sdk.e
        val client = manager.a
        val notificationCenter: com.optimizely.ab.notification.e?
        if (client.a()) {
            notificationCenter = client.b.notificationCenter
        } else {
            client.a.warn("Optimizely is not initialized, could not get the notification listener")
            notificationCenter = null
        }
        if (notificationCenter == null) {
            manager.i.debug("NotificationCenter null, not sending notification")
        } else {
            notificationCenter.a(com.optimizely.ab.notification.j())
        }
    }

    override fun d(provider: com.google.firebase.inject.b<Any?>) {
        val proxy = target as com.google.firebase.crashlytics.a
        val logger = com.facebook.internal.security.b.h_3
        logger.t("AnalyticsConnector now available.")
        val connector = provider.get() as com.google.firebase.analytics.connector.a
        val eventLogger =
            androidx.compose.runtime.external.kotlinx.collections.immutable.implementations.immutableList.d(connector)
        val listener = com.google.firebase.crashlytics.b()
        // Registration is tried under the clx origin first and falls back to crash; the warning
        // after the fallback fires only when crash succeeds.
        var handle = connector.f("clx", listener)
        if (handle == null) {
            // The debug message is written only when the tag is loggable at level 3, which is
            // Log.DEBUG.
            if (Log.isLoggable("FirebaseCrashlytics", 3)) {
                Log.d(
                    "FirebaseCrashlytics",
                    "Could not register AnalyticsConnectorListener with Crashlytics origin.",
                    null
                )
            }
            handle = connector.f("crash", listener)
            if (handle != null) {
                Log.w(
                    "FirebaseCrashlytics",
                    "A new version of the Google Analytics for Firebase SDK is now available. For improved performance and compatibility with Crashlytics, please update to the latest version.",
                    null
                )
            }
        }
        if (handle != null) {
            logger.t("Registered Firebase Analytics listener.")
            val breadcrumbReceiver = com.google.firebase.crashlytics.internal.analytics.d()
            val blockingLogger =
                com.google.firebase.crashlytics.internal.analytics.c(eventLogger, TimeUnit.MILLISECONDS)
            // The replay and the swap of listener and proxy fields happen under the proxy's lock,
            // so the breadcrumbs in proxy.c are passed on before proxy.b points at the new
            // receiver.
            synchronized(proxy) {
                // Replay the breadcrumbs collected before the connector was available.
                @Suppress("UNCHECKED_CAST")
                for (breadcrumb in proxy.c as ArrayList<com.google.firebase.crashlytics.internal.breadcrumbs.a>) {
                    breadcrumbReceiver.b(breadcrumb)
                }
                listener.b = breadcrumbReceiver
                listener.a = blockingLogger
                proxy.b = breadcrumbReceiver
                proxy.a = blockingLogger
            }
        } else {
            // Reached when both origins return null.
            logger.g0("Could not register Firebase Analytics listener; a listener is already registered.", null)
        }
    }

    override fun e(editable: Editable) {
        target as AddressFormInput
        throw UninitializedPropertyAccessException("lateinit property component has not been initialized")
    }

    fun buildUriWithAuthority(uri: Uri): Uri {
        val authority = target as String
        val parsed = Uri.parse(authority)
        val scheme = parsed.scheme
        val encodedAuthority = parsed.encodedAuthority
        val builder = uri.buildUpon()
        val result: Uri
        if (!scheme.isNullOrBlank() && !encodedAuthority.isNullOrBlank()) {
            builder.encodedAuthority(encodedAuthority)
            builder.scheme(scheme)
            result = builder.build()
        } else {
            result = builder.encodedAuthority(authority).build()
        }
        return result
    }

    override fun then(task: com.google.android.gms.tasks.l<Any?>): Any? {
        @Suppress("UNCHECKED_CAST")
        val source = target as com.google.android.gms.tasks.m<Any?>
        // When task.q() is true, the value from task.m() goes to source.d. Otherwise the exception
        // goes to source.c, and a null exception makes requireNonNull throw NullPointerException.
        if (task.q()) {
            source.d(task.m())
        } else {
            val exception = task.l()
            Objects.requireNonNull(exception)
            source.c(exception)
        }
        return null
    }

    override fun a(): Any? {
        return (target as com.google.android.datatransport.runtime.scheduling.persistence.d).d()
    }
}
