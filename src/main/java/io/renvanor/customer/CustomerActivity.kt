/*
 * Hosts the customer app's Compose UI and turns incoming intents into deep links. onCreate keeps
 * the splash screen up while the view model's state is anonymous. It reads the launch intent,
 * reports each lifecycle event to the view model as an app state, and starts collecting snackbars.
 * The main content is composed only once the state stops being anonymous. onCreate and onNewIntent
 * both pass intents through handleIntent, which stores any resulting URI on the view model's
 * deeplink parser.
 */
package io.renvanor.customer

import android.Manifest
import android.content.Intent
import android.content.pm.PackageManager
import android.net.Uri
import android.os.Bundle
import androidx.activity.compose.setContent
import androidx.activity.result.contract.ActivityResultContracts
import androidx.activity.viewModels
import androidx.compose.material.SnackbarHostState
import androidx.compose.material.rememberScaffoldState
import androidx.compose.runtime.DisposableEffect
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.remember
import androidx.compose.ui.platform.LocalLifecycleOwner
import androidx.core.content.ContextCompat
import androidx.core.splashscreen.SplashScreen.Companion.installSplashScreen
import androidx.core.view.WindowCompat
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleEventObserver
import androidx.lifecycle.LifecycleOwner
import com.google.accompanist.systemuicontroller.rememberSystemUiController
import io.renvanor.customer.cloudmessaging.notificationdeeplink.NotificationDeepLink
import io.renvanor.customer.cloudmessaging.notificationdeeplink.NotificationDeepLinkType
import io.renvanor.customer.common.appstaterelay.AppState
import io.renvanor.customer.feature.profile.customerservice.presentation.smooch.CustomerServiceActivity
import io.renvanor.customer.uicore.theme.GBLRestaurantTheme

class CustomerActivity : BaseCustomerActivity() {

    internal val viewModel: CustomerViewModel by viewModels()

    override fun onCreate(savedInstanceState: Bundle?) {
        // The condition is polled while the splash is shown, so it stays until isAnonymous turns
        // false. The splash screen has to be installed before super.onCreate.
        installSplashScreen().setKeepOnScreenCondition { viewModel.state.value.isAnonymous }
        super.onCreate(savedInstanceState)
        handleIntent(intent)
        // Lets the content draw behind the system bars, so the composed content must handle insets
        // itself.
        WindowCompat.setDecorFitsSystemWindows(window, false)
        setContent {
            val lifecycleOwner = LocalLifecycleOwner.current
            val systemUiController = rememberSystemUiController()
            val state = viewModel.state.collectAsState()
            DisposableEffect(lifecycleOwner) {
            // Adding an observer to an already started lifecycle replays events up to the current
            // state, so the view model hears ACTIVE as soon as this effect runs. onDispose removes
            // the observer when the owner changes or the composition ends.
            val observer = object : LifecycleEventObserver {
                override fun onStateChanged(source: LifecycleOwner, event: Lifecycle.Event) {
                    val appState = when (event) {
                        Lifecycle.Event.ON_CREATE,
                        Lifecycle.Event.ON_START,
                        Lifecycle.Event.ON_RESUME -> AppState.ACTIVE
                        Lifecycle.Event.ON_PAUSE,
                        Lifecycle.Event.ON_STOP,
                        Lifecycle.Event.ON_DESTROY -> AppState.INACTIVE
                        Lifecycle.Event.ON_ANY -> AppState.NA
                    }
                    viewModel.onAction(CustomerAction.PublishAppStateChange(appState))
                }
            }
            lifecycleOwner.lifecycle.addObserver(observer)
            onDispose { lifecycleOwner.lifecycle.removeObserver(observer) }
            }
            val snackbarHostState = remember { SnackbarHostState() }
            // Keyed on Unit, so snackbar collection starts once and is cancelled only when this
            // composition leaves.
            LaunchedEffect(Unit) {
                CollectSnackbarsCoroutine(this@CustomerActivity, snackbarHostState).run()
            }
            // Until the state stops being anonymous nothing is composed here, which matches the
            // splash screen's keep condition.
            if (state.value.isAnonymous.not()) {
                GBLRestaurantTheme {
                    CustomerActivityContent(
                        lifecycleOwner,
                        this@CustomerActivity,
                        systemUiController,
                        rememberScaffoldState(snackbarHostState = snackbarHostState),
                        state,
                    )
                }
            }
        }
        // Asks for the notification permission only while it is not granted. The launcher is
        // registered inside onCreate, before the activity starts, as the result API requires.
        if (ContextCompat.checkSelfPermission(this, Manifest.permission.POST_NOTIFICATIONS) !=
            PackageManager.PERMISSION_GRANTED
        ) {
            registerForActivityResult(ActivityResultContracts.RequestPermission()) {
                // the result of the permission request is not handled
            }.launch(Manifest.permission.POST_NOTIFICATIONS)
        }
    }

    override fun onNewIntent(intent: Intent) {
        super.onNewIntent(intent)
        handleIntent(intent)
        // trySend does not suspend; if the channel cannot take the signal, the signal is dropped
        // rather than waited for.
        viewModel.notifyDeepLinkReceivedOnForegroundChannel.channel.trySend(Unit)
    }

    private fun handleIntent(intent: Intent?) {
        val deepLink = intent?.extras?.let { data ->
            val typeValue = data.getString("type") ?: ""
            // unknown types fall back to the first entry
            val type = NotificationDeepLinkType.values().firstOrNull { it.value == typeValue }
                ?: NotificationDeepLinkType.values().first()
            NotificationDeepLink(
                type = type,
                uri = when (type) {
                    NotificationDeepLinkType.POST_ORDER ->
                        "exampleapp://post-order/${data.getString("orderId")}"
                    else -> null
                },
            )
        }
        // Customer service opens its own activity directly instead of going through a URI.
        if (deepLink?.type == NotificationDeepLinkType.CUSTOMER_SERVICE) {
            startActivity(Intent(this, CustomerServiceActivity::class.java))
        }
        deepLink?.uri?.let(Uri::parse)
            ?.let { viewModel.deeplinkParser.pendingUri = it }
        // Runs after the extras URI, so when an intent has both, its data URI overwrites the one
        // built from extras.
        intent?.data?.let { viewModel.deeplinkParser.pendingUri = it }
    }
}

/** The activity's name for the injected activity base. */
typealias BaseCustomerActivity = InjectedActivity
