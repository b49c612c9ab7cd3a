/*
 * Starts the app's process-wide services when the application is created. onCreate records each
 * resumed activity in currentActivity, plants crash logging, builds debug menu entries and
 * connects customer service. It then sets up Places, the device id, remote config, Braze and
 * Adjust. Slow setup runs as coroutines on appScope, so onCreate returns without waiting and their
 * completion order is not fixed. Firebase-dependent work runs only when a default FirebaseApp
 * exists, and the FCM token, once fetched, is handed to Braze.
 */
package io.renvanor.customer

import android.app.Activity
import android.content.pm.ApplicationInfo
import com.adjust.sdk.Adjust
import com.adjust.sdk.AdjustConfig
import com.adjust.sdk.LogLevel
import com.braze.Braze
import com.braze.configuration.BrazeConfig
import com.braze.z2
import com.dravirel.getgoodys.R
import com.google.firebase.FirebaseApp
import com.google.firebase.messaging.FirebaseMessaging
import com.pandulapeter.beagle.modules.LifecycleLogListModule
import io.renvanor.common.activity.ActivityLifecycleListener
import io.renvanor.common.activity.ActivityResumeAdapter
import io.renvanor.common.activity.AppActivityRelay
import io.renvanor.common.coroutines.CoroutineDispatchers
import io.renvanor.common.crashreporting.CrashlyticsTree
import io.renvanor.common.data.AppData
import io.renvanor.common.data.KeyValueDataStore
import io.renvanor.common.debugging.DebugMenuModule
import io.renvanor.customer.common.firebase.FirebaseEntryPoint
import io.renvanor.customer.common.firebase.FirebaseRemoteConfigRepositoryImpl
import io.renvanor.customer.core.CustomerCore
import io.renvanor.customer.feature.profile.customerservice.client.CustomerServiceClient
import io.renvanor.customer.tracking.adjust.ActivityLifecycleTracker
import javax.inject.Inject
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.SupervisorJob
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.launch
import timber.log.Timber

class CustomerApp : InjectedApplication(), AppActivityRelay {

    /**
     * SupervisorJob keeps one failed setup coroutine from cancelling the others. With no
     * dispatcher in the context, launches that name none run on Dispatchers.Default.
     */
    private val appScope = CoroutineScope(context = SupervisorJob())

    /**
     * Set from the resume callback registered in onCreate. Nothing here clears it, so after a
     * pause it still holds the last resumed activity.
     */
    override val currentActivity = MutableStateFlow<Activity?>(null)

    @Inject
    lateinit var appConfig: CustomerCore

    @Inject
    lateinit var appCoroutineDispatchers: CoroutineDispatchers

    @Inject
    lateinit var firebase: FirebaseEntryPoint

    @Inject
    lateinit var appData: AppData

    @Inject
    lateinit var customerServiceClient: CustomerServiceClient

    @Inject
    lateinit var keyValueDataStore: KeyValueDataStore

    /**
     * Assigned only when a FirebaseApp exists; reading it otherwise throws
     * UninitializedPropertyAccessException.
     */
    lateinit var firebaseRemoteConfigRepository: FirebaseRemoteConfigRepositoryImpl

    override fun onCreate() {
        super.onCreate()
        appConfig.isDeveloperModeActive()
        // Registered first, so currentActivity is tracked for every activity that resumes after
        // this point.
        registerActivityLifecycleCallbacks(
            ActivityLifecycleListener(ActivityResumeAdapter {
                currentActivity.value = it
            }),
        )
        appConfig.isDeveloperModeActive()
        // From here on, Timber log calls also go through CrashlyticsTree.
        Timber.plant(CrashlyticsTree())
        com.pandulapeter.beagle.common.configuration.i(R.style.Theme_Renvanor_Customer)
        com.pandulapeter.beagle.common.configuration.l(null)
        val appName = getString(R.string.android_app_name)
        appConfig.versionName
        androidx.cardview.a.U(appName)
        androidx.cardview.a.U("com.example.app")
        androidx.cardview.a.U("release v20.10.1 (305)")
        com.pandulapeter.beagle.modules.c(null)
        com.pandulapeter.beagle.modules.d(null)
        DebugMenuModule("io.renvanor.customer.common.featureflag.FeatureFlagsToggleActivity")
        androidx.appcompat.resources.c.m()
        androidx.cardview.a.U("\u26f3\ufe0f Feature flags")
        androidx.appcompat.resources.c.m()
        androidx.cardview.a.U("Design System")
        androidx.appcompat.resources.c.m()
        androidx.cardview.a.U("General")
        com.pandulapeter.beagle.modules.f(null)
        com.pandulapeter.beagle.modules.b(null)
        androidx.cardview.a.U("Screen capture tools")
        androidx.cardview.a.U("Take a screenshot")
        androidx.cardview.a.U("Record a video")
        androidx.cardview.a.U("Open the gallery")
        androidx.appcompat.resources.c.m()
        androidx.appcompat.resources.c.m()
        androidx.cardview.a.U("Logs")
        com.pandulapeter.beagle.modules.i(null)
        LifecycleLogListModule(null)
        androidx.appcompat.resources.c.m()
        androidx.appcompat.resources.c.m()
        androidx.cardview.a.U("Other")
        androidx.cardview.a.U("Device info")
        customerServiceClient.connect()
        // These two launches and the remote config fetch run concurrently with the rest of
        // onCreate.
        appScope.launch {
            Maps.initializePlacesClient(this@CustomerApp)
        }
        appScope.launch { initializeDeviceIdSuspend(this@CustomerApp) }
        // The remote config is Firebase's: it needs the default FirebaseApp, which the manifest's
        // provider starts before onCreate (a host that creates the app first has none yet).
        if (FirebaseApp.getApps(this).isNotEmpty()) {
            firebaseRemoteConfigRepository = FirebaseRemoteConfigRepositoryImpl(keyValueDataStore)
            appScope.launch { fetchRemoteConfigSuspend(this@CustomerApp, null) }
        }

        // Braze
        val brazeConfig = BrazeConfig.Builder()
            .setIsPushDeepLinkBackStackActivityEnabled(true)
            .setFirebaseCloudMessagingSenderIdKey(
                applicationContext.getString(R.string.gcm_defaultSenderId),
            )
            .setHandlePushDeepLinksAutomatically(true)
            .build()
        // Braze is configured synchronously here, before its initialization runs on the IO
        // dispatcher and before registerFirebaseFCM can reach Braze.getInstance.
        Braze.configure(applicationContext, brazeConfig)
        appScope.launch(context = appCoroutineDispatchers.io) {
            initializeBrazeSuspend(this@CustomerApp)
        }
        registerActivityLifecycleCallbacks(z2(0))

        // Adjust
        val debuggable =
            0 != applicationContext.applicationInfo.flags and ApplicationInfo.FLAG_DEBUGGABLE
        appConfig.getAdjustKey()
        // Debuggable builds report to Adjust's sandbox environment with verbose logging; all
        // others go to production with logging suppressed.
        val environment: String = if (debuggable) {
            AdjustConfig.ENVIRONMENT_SANDBOX
        } else {
            AdjustConfig.ENVIRONMENT_PRODUCTION
        }
        val config = AdjustConfig(this,
            "YOUR_ADJUST_APP_TOKEN",
            environment)
        if (debuggable) {
            // Enable verbose logging for debug builds (disable for release builds)
            config.setLogLevel(LogLevel.VERBOSE)
        } else {
            config.setLogLevel(LogLevel.SUPRESS)
        }
        // Adjust is started with this config before its activity tracker is registered below.
        Adjust.onCreate(config)
        registerActivityLifecycleCallbacks(ActivityLifecycleTracker())
        // registerFirebaseFCM does not suspend; the token arrives later through a Task listener.
        appScope.launch {
            registerFirebaseFCM()
        }
    }

    /**
     * Hands this device's FCM token to Braze, which sends the app's push messages. A build with no
     * Firebase project set up has no token to hand on.
     */
    private fun registerFirebaseFCM() {
        if (FirebaseApp.getApps(this).isEmpty()) return
        // Only a successful fetch reaches Braze. No failure listener is attached, so a failed
        // fetch passes nothing on.
        FirebaseMessaging.getInstance().token.addOnSuccessListener { token ->
            Braze.getInstance(this).registrationDataProvider.a(token)
        }
    }

    /**
     * Android calls onTerminate only in emulated process environments, never on production
     * devices.
     */
    override fun onTerminate() {
        appConfig.isDeveloperModeActive()
        super.onTerminate()
    }
}
