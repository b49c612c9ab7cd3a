package io.renvanor.customer

import android.Manifest
import android.app.Activity
import android.content.Intent
import android.graphics.Bitmap
import android.graphics.Canvas
import android.location.Address
import android.location.Location
import android.location.LocationManager
import android.net.Uri
import android.app.NotificationManager
import android.os.Bundle
import com.google.firebase.messaging.RemoteMessage
import io.renvanor.customer.cloudmessaging.RenvanorMessagingService
import io.renvanor.customer.feature.profile.customerservice.presentation.smooch.CustomerServiceActivity
import io.renvanor.customer.feature.profile.customerservice.presentation.smooch.CustomerServiceViewModel
import android.os.SystemClock
import androidx.lifecycle.ViewModelProvider
import com.google.android.gms.auth.api.signin.GoogleSignIn
import android.content.ContentProvider
import android.content.pm.PackageManager
import android.os.Looper
import android.view.MotionEvent
import androidx.lifecycle.ViewModelStore
import android.view.ViewGroup
import androidx.compose.ui.platform.ViewRootForTest
import androidx.compose.ui.semantics.SemanticsActions
import androidx.compose.ui.semantics.SemanticsNode
import androidx.compose.ui.semantics.SemanticsProperties
import androidx.compose.ui.semantics.getOrNull
import com.dravirel.getgoodys.R
import com.google.android.gms.auth.api.signin.internal.SignInHubActivity
import com.google.firebase.auth.FirebaseAuth
import androidx.compose.ui.text.AnnotatedString
import io.renvanor.backend.BackendStandIn
import io.renvanor.customer.common.address.presentation.AddressEvent
import io.renvanor.customer.core.snackbar.SnackbarEvent
import io.renvanor.customer.common.address.presentation.AddressEvent2
import io.renvanor.customer.common.address.presentation.DeliveryAreasState
import io.renvanor.customer.common.address.presentation.model.AddressMapState
import io.renvanor.customer.feature.home.HomeScreenContainerViewModel
import io.renvanor.customer.feature.onboarding.address.map.presentation.OnboardingMapViewModel
import io.renvanor.customer.feature.onboarding.address.sharelocation.presentation.ShareLocationViewModel
import io.renvanor.customer.feature.onboarding.address.saveaddress.presentation.SaveAddressAction
import io.renvanor.customer.feature.onboarding.address.saveaddress.presentation.SaveAddressEvent
import io.renvanor.customer.feature.onboarding.address.saveaddress.presentation.SaveAddressViewModel
import io.renvanor.customer.feature.onboarding.common.presentation.PhoneVerificationNewUserViewModel
import io.renvanor.customer.feature.onboarding.guest.presentation.GuestViewModel
import io.renvanor.customer.feature.onboarding.signup.presentation.SignupState
import io.renvanor.customer.feature.onboarding.signup.presentation.SignupViewModel
import io.renvanor.customer.feature.onboarding.splash.presentation.SplashViewModel
import io.renvanor.customer.feature.onboarding.welcome.presentation.WelcomeAction
import io.renvanor.customer.feature.onboarding.welcome.presentation.WelcomeViewModel
import io.renvanor.customer.navigation.Route
import java.time.Duration
import java.util.Locale
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.runBlocking
import org.junit.After
import org.junit.AfterClass
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.BeforeClass
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.android.controller.ActivityController
import org.robolectric.annotation.Config
import org.robolectric.annotation.GraphicsMode
import org.robolectric.shadows.ShadowDialog
import org.robolectric.shadows.ShadowLog

// The launch of the app as a device does it, against the backend stand-in. Each test class of it runs
// in a JVM of its own (the pom's app-launch execution), as each launch is a process.
@RunWith(RobolectricTestRunner::class)
abstract class AppLaunch {
    companion object {
        private val backend = BackendStandIn()

        // The app's API address points at the backend stand-in before Robolectric creates the app.
        @BeforeClass
        @JvmStatic
        fun startBackend() {
            System.setProperty("api.baseUrl", backend.start())
        }

        @AfterClass
        @JvmStatic
        fun stopBackend() = backend.close()
    }

    // The app's Segment client ends with the test, as with the process (its tag is one per JVM).
    @After
    fun shutDownSegment() = component().analytics.get().shutDownForTest()

    protected fun component() = (RuntimeEnvironment.getApplication() as CustomerApp).generatedComponent() as CustomerAppComponent

    // Launches the app as a device does (the manifest's INTERNET permission, which Segment's client
    // needs, and its content providers: FirebaseInitProvider sets up the default FirebaseApp) and
    // runs it past the splash to the welcome screen.
    protected fun launchToWelcome(): ActivityController<CustomerActivity> {
        // A fresh install: no user is signed in (the sign-in stand-in's user outlives a test).
        FirebaseAuth.getInstance().signOut()
        startAsADevice()
        val controller = Robolectric.buildActivity(CustomerActivity::class.java).setup()
        val activity = controller.get()
        // Frames run until the start-up state is ready and the splash destination is composed; the
        // splash waits 800 ms before it moves on, which the second wait stays below.
        frames(300) { !activity.viewModel.state.value.isLoading }
        assertFalse(activity.viewModel.state.value.isLoading)
        frames(30) { splashShown(activity) }
        assertTrue(splashShown(activity))

        // No session: the splash sends the user to sign in, which is the welcome screen.
        frames(600) { shown<WelcomeViewModel>(activity) != null }
        assertTrue(shown<WelcomeViewModel>(activity) != null)
        return controller
    }

    // The manifest's INTERNET permission and content providers, as a device grants and starts them.
    protected fun startAsADevice() {
        val app = RuntimeEnvironment.getApplication()
        shadowOf(app).grantPermissions(Manifest.permission.INTERNET)
        app.packageManager.getPackageInfo(app.packageName, PackageManager.GET_PROVIDERS).providers.orEmpty().forEach {
            @Suppress("UNCHECKED_CAST")
            Robolectric.buildContentProvider(Class.forName(it.name) as Class<ContentProvider>).create(it)
        }
    }

    // A valid number continues by itself: the code is sent (to the log) and its screen opens. The
    // number is the backend's existing customer's; signed in and onboarded, the home tab opens.
    protected fun signIn(activity: CustomerActivity) {
        frames(100) { nodes(activity).any { SemanticsActions.SetText in it.config } }
        nodes(activity).first { SemanticsActions.SetText in it.config }
            .config[SemanticsActions.SetText].action!!.invoke(AnnotatedString("15112345678"))
        frames(600) { shown<PhoneVerificationNewUserViewModel>(activity) != null }
        val code = ShadowLog.getLogsForTag("SmsCode").last().msg.takeLast(6)
        frames(100) { nodes(activity).any { SemanticsActions.SetText in it.config && SemanticsActions.OnImeAction in it.config } }
        val field = nodes(activity).first { SemanticsActions.SetText in it.config && SemanticsActions.OnImeAction in it.config }
        field.config[SemanticsActions.SetText].action!!.invoke(AnnotatedString(code))
        frames(100) { shown<PhoneVerificationNewUserViewModel>(activity)?.state?.value?.verificationCode?.text == code }
        field.config[SemanticsActions.OnImeAction].action!!.invoke()
        frames(900) { shown<HomeScreenContainerViewModel>(activity) != null }
    }

    // Ends with the activity destroyed and a short idle, so no Compose frame is left pending.
    protected fun close(controller: ActivityController<CustomerActivity>) {
        controller.pause().stop().destroy()
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100))
    }

    // Clicks the innermost clickable node showing the text.
    protected fun click(activity: CustomerActivity, text: String) {
        frames(100) { nodes(activity).any { node -> SemanticsActions.OnClick in node.config && shows(node, text) } }
        nodes(activity).last { SemanticsActions.OnClick in it.config && shows(it, text) }
            .config[SemanticsActions.OnClick].action!!.invoke()
    }

    protected fun shows(node: SemanticsNode, text: String) =
        all(node).any { n -> n.config.getOrElse(SemanticsProperties.Text) { emptyList() }.any { it.text == text } }

    // Google's sign-in screen as the welcome screen started it for a result (its launcher starts it
    // on each frame while it waits; the phone number hint is started for a result too).
    protected fun startedForResult(activity: CustomerActivity): Intent {
        val started = mutableListOf<Intent>()
        frames(100) {
            started += generateSequence { shadowOf(activity).nextStartedActivityForResult }.map { it.intent }
            started.any { it.component?.className == SignInHubActivity::class.java.name }
        }
        return started.last { it.component?.className == SignInHubActivity::class.java.name }
    }

    // The screen's nodes and those of the latest dialog window.
    protected fun nodes(activity: CustomerActivity): List<SemanticsNode> =
        listOfNotNull(activity.window.decorView, ShadowDialog.getLatestDialog()?.window?.decorView).flatMap(::views)
            .filterIsInstance<ViewRootForTest>().flatMap { all(it.semanticsOwner.unmergedRootSemanticsNode) }

    protected fun views(view: android.view.View): List<android.view.View> =
        listOf(view) + ((view as? ViewGroup)?.let { g -> (0 until g.childCount).flatMap { views(g.getChildAt(it)) } } ?: emptyList())

    protected fun all(node: SemanticsNode): List<SemanticsNode> = listOf(node) + node.children.flatMap { all(it) }

    protected fun frames(count: Int, done: () -> Boolean) {
        for (frame in 0 until count) {
            if (done()) return
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(16))
            Thread.sleep(5)
        }
    }

    // Compose lays a new screen out (and composes a lazy list's items) as the window draws, which a
    // device does each frame and Robolectric leaves to the host.
    protected fun drawn(activity: CustomerActivity, done: () -> Boolean) {
        val canvas = Canvas(Bitmap.createBitmap(1, 1, Bitmap.Config.ARGB_8888))
        frames(600) { activity.window.decorView.draw(canvas); done() }
    }

    // The navigation host keeps one store per destination; the splash destination's holds the view
    // model the factory built for it.
    protected fun splashShown(activity: CustomerActivity) = shown<SplashViewModel>(activity) != null

    protected inline fun <reified T> shown(activity: CustomerActivity): T? {
        val navigation = activity.viewModelStore.keys().map { activity.viewModelStore[it]!! }
            .singleOrNull { it.javaClass.simpleName == "NavControllerViewModel" } ?: return null
        @Suppress("UNCHECKED_CAST")
        val destinations = navigation.javaClass.getDeclaredField("viewModelStores")
            .apply { isAccessible = true }.get(navigation) as Map<String, ViewModelStore>
        return destinations.values.flatMap { store -> store.keys().map { store[it] } }.filterIsInstance<T>().firstOrNull()
    }
}

class CustomerActivityTest : AppLaunch() {
    @Test
    fun theAppStartsOnItsSplashScreenAndAPhoneSignInWithTheTextedCodeGetsPastTheWelcomeScreen() {
        val controller = launchToWelcome()
        val activity = controller.get()
        signIn(activity)
        assertTrue(shown<HomeScreenContainerViewModel>(activity) != null)
        assertTrue(shown<WelcomeViewModel>(activity) == null && shown<PhoneVerificationNewUserViewModel>(activity) == null)

        // A link handed to the running app (onNewIntent) opens its route in the main screen's host.
        val inner = shown<HomeScreenContainerViewModel>(activity)!!.deepLinkHandler.targetProvider
        frames(300) { inner.getTarget() != null }

        // A product's page adds it to the cart; its stepper is wide enough to show the plus (a 48 dp cap hid it).
        // The frames here draw nothing, so the screens are laid out as a drawn frame would.
        @OptIn(androidx.compose.ui.ExperimentalComposeUiApi::class)
        fun laidOut() = views(activity.window.decorView).filterIsInstance<ViewRootForTest>().forEach { it.measureAndLayoutForTest() }
        controller.newIntent(Intent(Intent.ACTION_VIEW, Uri.parse("exampleapp://product/bananas")))
        val add = activity.getString(R.string.common_button_add_to_cart)
        frames(600) { laidOut(); nodes(activity).any { SemanticsActions.OnClick in it.config && shows(it, add) } }
        click(activity, add)
        fun plus() = nodes(activity).firstOrNull { it.config.getOrElse(SemanticsProperties.TestTag) { "" }.endsWith("product_plus_icon_button") && it.size.width > 0 }
        frames(300) { laidOut(); plus() != null }
        assertTrue(plus() != null)
        // The Cart tab lists it with its price (a cart line whose product the page never stored failed the cart).
        fun inCart(tag: String, text: String) = nodes(activity).any { it.config.getOrElse(SemanticsProperties.TestTag) { "" } == "cart_screen.$tag" && shows(it, text) }
        click(activity, activity.getString(R.string.home_bottom_navigation_item_label_cart))
        drawn(activity) { inCart("product_name", "Bananas") && inCart("product_price", "1,99\u00a0€*") }
        assertTrue(inCart("product_name", "Bananas") && inCart("product_price", "1,99\u00a0€*"))

        controller.newIntent(Intent(Intent.ACTION_VIEW, Uri.parse("exampleapp://search/milk")))
        frames(300) { inner.getTarget()?.currentDestination?.route == Route.MainRoute.SearchTabRoute.pattern.route }
        assertEquals("milk", inner.getTarget()?.currentBackStackEntry?.arguments?.getString("searchQuery"))
        close(controller)
    }
}

class CustomerActivitySearchTest : AppLaunch() {
    // The Search tab opens with an empty field (no route placeholder as its text), and a typed
    // word shows its results.
    @Test
    fun theSearchTabOpensEmptyAndATypedWordShowsItsResults() {
        val controller = launchToWelcome()
        val activity = controller.get()
        signIn(activity)
        click(activity, "Search")
        drawn(activity) { nodes(activity).any { SemanticsActions.SetText in it.config } }
        val field = nodes(activity).first { SemanticsActions.SetText in it.config }
        assertEquals("", field.config[SemanticsProperties.EditableText].text)
        field.config[SemanticsActions.SetText].action!!.invoke(AnnotatedString("bananas"))
        drawn(activity) { nodes(activity).any { it.config.getOrNull(SemanticsProperties.EditableText)?.text == "bananas" } }
        field.config[SemanticsActions.OnImeAction].action!!.invoke()
        drawn(activity) { nodes(activity).any { shows(it, "Bananas") } }
        assertTrue(nodes(activity).any { shows(it, "Bananas") })
        close(controller)
    }
}

class CustomerActivityGoogleSignInTest : AppLaunch() {
    @Test
    fun aGoogleSignInOfANewCustomerIsOnboardedAndGoesOnThroughTheSignUpFormToShareItsLocation() {
        val controller = launchToWelcome()
        val activity = controller.get()
        val google = activity.getString(R.string.welcome_button_google)

        // Google's sign-in screen answers with the device's Google account: the new customer is
        // onboarded by the backend and, with no phone number yet, goes on to the sign-up's phone form.
        click(activity, google)
        val request = startedForResult(activity)
        val hub = Robolectric.buildActivity(SignInHubActivity::class.java, request).setup()
        shadowOf(activity).receiveResult(request, shadowOf(hub.get()).resultCode, shadowOf(hub.get()).resultIntent)
        hub.destroy()
        frames(900) { shown<SignupViewModel>(activity)?.stateFlow?.value is SignupState.Content }
        val signup = shown<SignupViewModel>(activity)?.stateFlow?.value as? SignupState.Content
        assertEquals(Route.SignupRoute.SignupPhoneFormRoute, signup?.startDestination)

        // A new number, verified with its texted code: the form's data is saved to the backend
        // and the sign-up asks for the email the Google account lacks.
        fun field() = nodes(activity).first { SemanticsActions.SetText in it.config && SemanticsActions.OnImeAction in it.config }
        frames(100) { nodes(activity).any { SemanticsActions.SetText in it.config && SemanticsActions.OnImeAction in it.config } }
        field().config[SemanticsActions.SetText].action!!.invoke(AnnotatedString("15198765432"))
        frames(100) { (shown<SignupViewModel>(activity)?.stateFlow?.value as? SignupState.Content)?.phoneNumberFormState?.phoneNumberForm?.isValid == true }
        field().config[SemanticsActions.OnImeAction].action!!.invoke()
        frames(600) { shown<PhoneVerificationNewUserViewModel>(activity) != null }
        val code = ShadowLog.getLogsForTag("SmsCode").last().msg.takeLast(6)
        frames(100) { nodes(activity).any { SemanticsActions.SetText in it.config && SemanticsActions.OnImeAction in it.config } }
        field().config[SemanticsActions.SetText].action!!.invoke(AnnotatedString(code))
        frames(100) { shown<PhoneVerificationNewUserViewModel>(activity)?.state?.value?.verificationCode?.text == code }
        field().config[SemanticsActions.OnImeAction].action!!.invoke()
        frames(900) { nodes(activity).any { SemanticsActions.SetText in it.config && shows(it, "Email") } }
        nodes(activity).first { SemanticsActions.SetText in it.config && shows(it, "Email") }
            .config[SemanticsActions.SetText].action!!.invoke(AnnotatedString("local@example.com"))
        click(activity, activity.getString(R.string.common_button_done))

        // Only the location is left: the sign-up goes on to the share-location step.
        frames(900) { shown<ShareLocationViewModel>(activity) != null }
        assertTrue(shown<ShareLocationViewModel>(activity) != null)
        val saved = component().customerRepository.get().getProfileData()
        assertEquals("+4915198765432" to "local@example.com", saved?.phoneNumber to saved?.email)
        close(controller)
    }
}

class CustomerActivityAddressTest : AppLaunch() {
    // A signed-in customer's first address: with the location shared, the map starts at the device's
    // location (its GPS fix, named by the device's geocoder) and picks it; the address is then saved
    // to the backend. The view models are the ones the app's factory builds for these screens.
    @Test
    fun theMapPicksTheDeviceLocationAndTheSaveAddressScreenSavesItToTheBackend() {
        val controller = launchToWelcome()
        val activity = controller.get()
        // Signed in with the device's Google account (the welcome screen's own sign-in path).
        val hub = Robolectric.buildActivity(SignInHubActivity::class.java).setup()
        val token = GoogleSignIn.getSignedInAccountFromIntent(shadowOf(hub.get()).resultIntent).result.idToken!!
        hub.destroy()
        shown<WelcomeViewModel>(activity)!!.processAction(WelcomeAction.AuthAction.GoogleSignIn(token))
        frames(900) { shown<SignupViewModel>(activity) != null }

        // The device: location permission granted, a GPS fix in Berlin Mitte, and its geocoder's
        // address there.
        val app = RuntimeEnvironment.getApplication()
        shadowOf(app).grantPermissions(Manifest.permission.ACCESS_FINE_LOCATION, Manifest.permission.ACCESS_COARSE_LOCATION)
        val locations = shadowOf(app.getSystemService(LocationManager::class.java))
        locations.setProviderEnabled(LocationManager.GPS_PROVIDER, true)
        locations.simulateLocation(Location(LocationManager.GPS_PROVIDER).apply {
            latitude = 52.5301; longitude = 13.4012; time = System.currentTimeMillis()
            elapsedRealtimeNanos = SystemClock.elapsedRealtimeNanos()
        })
        val map = ViewModelProvider(activity)[OnboardingMapViewModel::class.java]
        shadowOf(map.geocoder).setFromLocation(listOf(Address(Locale.GERMANY).apply {
            thoroughfare = "Torstraße"; subThoroughfare = "140"; locality = "Berlin"; postalCode = "10119"
            countryName = "Germany"; countryCode = "DE"
        }))
        val mapActions = mutableListOf<DeliveryAreasState>()
        val collector = CoroutineScope(Dispatchers.Unconfined).launch { map.actionFlow.collect { mapActions += it } }

        // The location permission is granted: the map goes to the device's location, whose address
        // the backend delivers to, and "next" opens the save-address screen.
        map.onMapAction(AddressEvent2.SimpleEvent.Confirm)
        frames(600) { map.mapViewStateFlow.value.addressCardState is AddressMapState.AddressDeliveryResult.DeliverableAddress }
        assertEquals(52.5301, map.mapViewStateFlow.value.location!!.latitude, 1e-9)
        assertEquals("Torstraße 140", (map.mapViewStateFlow.value.addressCardState as AddressMapState.AddressDeliveryResult.DeliverableAddress).street)
        map.onMapAction(AddressEvent2.OnClear)
        assertEquals(listOf(DeliveryAreasState.DeliveryAreasStateBase.DeliveryAreasEmpty), mapActions)

        // The save-address screen loads the picked address and saves it for the customer.
        val save = ViewModelProvider(activity)[SaveAddressViewModel::class.java]
        val saveEvents = mutableListOf<SaveAddressEvent>()
        val saveCollector = CoroutineScope(Dispatchers.Unconfined).launch { save.events.collect { saveEvents += it } }
        save.processAction(AddressEvent.Back)
        frames(300) { !save.uiState.value.isAddressLoading }
        save.processAction(SaveAddressAction.SaveAction)
        frames(600) { saveEvents.isNotEmpty() }
        // Saved: the backend's address (with its id) is the customer's address, and the screen moves on.
        val saved = runBlocking(Dispatchers.IO) { component().customerRepository.get().getAddress() }
        assertEquals("Torstraße 140", saved?.street)
        assertTrue(saved?.id != null)
        assertTrue(saveEvents.single() is SaveAddressEvent.ResultEvent)
        collector.cancel()
        saveCollector.cancel()
        close(controller)
    }
}

class CustomerActivityPushTest : AppLaunch() {
    // The notification the messaging service shows for a push, tapped: its intent to the app.
    private fun tapped(vararg data: Pair<String, String>): Intent {
        val message = Bundle().apply {
            putString("gcm.n.e", "1")
            putString("gcm.n.title", "Renvanor")
            data.forEach { (key, value) -> putString(key, value) }
        }
        Robolectric.buildService(RenvanorMessagingService::class.java).create().get().onMessageReceived(RemoteMessage(message))
        val notifications = RuntimeEnvironment.getApplication().getSystemService(NotificationManager::class.java)
        return shadowOf(shadowOf(notifications).getNotification(20041).contentIntent).savedIntent
    }

    // An order push leaves its tracking link for the main screen; a customer-service push opens the
    // chat, whose view model the app's factory builds.
    @Test
    fun aTappedOrderPushLeavesItsTrackingLinkPendingAndACustomerServicePushOpensTheChat() {
        startAsADevice()
        val order = Robolectric.buildActivity(CustomerActivity::class.java, tapped("type" to "20", "orderId" to "77")).create()
        assertEquals(Uri.parse("exampleapp://post-order/77"), order.get().viewModel.deeplinkParser.pendingUri)
        order.destroy()

        val app = Robolectric.buildActivity(CustomerActivity::class.java, tapped("type" to "CUSTOMER_SERVICE")).create()
        val started = generateSequence { shadowOf(app.get()).nextStartedActivity }
            .first { it.component?.className == CustomerServiceActivity::class.java.name }
        val chat = Robolectric.buildActivity(CustomerServiceActivity::class.java, started).setup()
        val store = chat.get().viewModelStore
        assertTrue(store.keys().any { store[it] is CustomerServiceViewModel })
        chat.pause().stop().destroy()
        app.destroy()
    }
}

class CustomerActivitySnackbarTest : AppLaunch() {
    // An event on the app's snackbar queue (a deleted address, as the address list sends it) shows
    // its text, not the event's class name.
    @Test
    fun theAppsSnackbarShowsTheEventsText() {
        val controller = launchToWelcome()
        val activity = controller.get()
        runBlocking { component().snackbarDispatcher.get().send(SnackbarEvent.Queued) }
        val deleted = activity.getString(R.string.address_delete_toast_message)
        val seen = mutableSetOf<String>()
        frames(300) { nodes(activity).forEach { n -> seen += n.config.getOrElse(SemanticsProperties.Text) { emptyList() }.map { it.text } }; deleted in seen }
        assertTrue(seen.toString(), deleted in seen)
        close(controller)
    }
}

class CustomerActivityForceUpdateTest : AppLaunch() {
    // The remote config's minimum version above this one (305): the app's screens show the
    // force-update dialog, whose button opens the app's store page.
    @Test
    fun aRemoteMinimumAboveThisVersionShowsTheForceUpdateDialogWhoseButtonOpensTheStorePage() {
        val app = RuntimeEnvironment.getApplication() as CustomerApp
        runBlocking { app.keyValueDataStore.put("ANDROID_NCA_MIN_APP_VERSION", 306, Int::class) }
        startAsADevice()
        val controller = Robolectric.buildActivity(CustomerActivity::class.java).setup()
        val activity = controller.get()
        click(activity, activity.getString(R.string.force_update_button))
        val store = generateSequence { shadowOf(activity).nextStartedActivity }.first { it.action == Intent.ACTION_VIEW }
        assertEquals(Uri.parse("market://details?id=${activity.packageName}"), store.data)
        close(controller)
    }
}

// The start command's screen and drawing: the guest link is a tap on drawn text (it has no click
// semantics).
@Config(qualifiers = "w411dp-h891dp-xhdpi")
@GraphicsMode(GraphicsMode.Mode.NATIVE)
class CustomerActivityGuestTest : AppLaunch() {
    // Continue as guest, terms OK: the guest map lets the main looper idle (its hidden delivery-areas
    // sheet once animated a spinner without end), picks the device's location and goes on to the
    // home screen, where the guest's bar stands in place of the tabs, a guest's members-only link (the
    // cart) is refused, and a card's add and the bar ask the guest to sign up, which opens the welcome
    // screen; its phone sign-in reaches the member's home.
    @Test
    fun aGuestGoesFromTheMapToTheHomeScreenWhereTheCartLinkIsRefusedAndAnAddOpensTheSignUp() {
        val controller = launchToWelcome()
        val activity = controller.get()
        val app = RuntimeEnvironment.getApplication()
        shadowOf(app).grantPermissions(Manifest.permission.ACCESS_FINE_LOCATION, Manifest.permission.ACCESS_COARSE_LOCATION)
        val locations = shadowOf(app.getSystemService(LocationManager::class.java))
        locations.setProviderEnabled(LocationManager.GPS_PROVIDER, true)
        locations.simulateLocation(Location(LocationManager.GPS_PROVIDER).apply {
            latitude = 52.5301; longitude = 13.4012; time = System.currentTimeMillis()
            elapsedRealtimeNanos = SystemClock.elapsedRealtimeNanos()
        })
        val label = activity.getString(R.string.welcome_button_continue_as_guest)
        val link = nodes(activity).last { shows(it, activity.getString(R.string.welcome_label_just_browsing, label)) }.boundsInRoot
        val view = views(activity.window.decorView).first { it is ViewRootForTest && it.isShown }
        val time = SystemClock.uptimeMillis()
        listOf(MotionEvent.ACTION_DOWN, MotionEvent.ACTION_UP).forEach {
            view.dispatchTouchEvent(MotionEvent.obtain(time, time, it, link.left + link.width * 0.75f, link.center.y, 0))
        }
        click(activity, activity.getString(android.R.string.ok))

        // One task at a time: a screen that schedules frames without end never lets idleFor return.
        val looper = shadowOf(Looper.getMainLooper())
        var tasks = 0
        val settled = { shown<GuestViewModel>(activity) != null && looper.isIdle }
        while (tasks++ < 5000 && !settled()) { Thread.sleep(1); looper.runOneTask() }
        assertTrue("the guest map never lets the main looper idle", settled())

        // The device's geocoder names the location, which "my location" picks; "Next" goes home.
        shadowOf(shown<GuestViewModel>(activity)!!.geocoder).setFromLocation(listOf(Address(Locale.GERMANY).apply {
            thoroughfare = "Torstraße"; subThoroughfare = "140"; locality = "Berlin"; postalCode = "10119"
            countryName = "Germany"; countryCode = "DE"
        }))
        val myLocation = activity.getString(R.string.test_tag_address_map_current_location_button)
        nodes(activity).first { it.config.getOrElse(SemanticsProperties.TestTag) { "" }.endsWith(myLocation) }
            .config[SemanticsActions.OnClick].action!!.invoke()
        frames(600) { nodes(activity).any { shows(it, "Torstraße 140") } }
        click(activity, activity.getString(R.string.common_button_next))
        frames(900) { shown<HomeScreenContainerViewModel>(activity) != null }
        val home = shown<HomeScreenContainerViewModel>(activity)!!

        // The guest's bar stands in place of the member tabs. Its chat button updates the guest's
        // conversation, which a guest (no session, so no chat token) can't: the chat's error dialog.
        val barTitle = activity.getString(R.string.test_tag_auth_bottom_bar_title)
        fun barShown() = nodes(activity).any { it.config.getOrElse(SemanticsProperties.TestTag) { "" }.endsWith(barTitle) }
        drawn(activity) { barShown() }
        assertTrue(barShown())
        val profileTab = activity.getString(R.string.home_bottom_navigation_item_label_profile)
        assertFalse(nodes(activity).any { it.config.getOrNull(SemanticsProperties.ContentDescription) == listOf(profileTab) })
        val help = activity.getString(R.string.post_order_help_button)
        nodes(activity).last { SemanticsActions.OnClick in it.config && all(it).any { n -> n.config.getOrNull(SemanticsProperties.ContentDescription) == listOf(help) } }
            .config[SemanticsActions.OnClick].action!!.invoke()
        val chatError = activity.getString(R.string.customer_service_error)
        drawn(activity) { nodes(activity).any { shows(it, chatError) } }
        assertTrue(nodes(activity).any { shows(it, chatError) })
        click(activity, activity.getString(R.string.post_order_cancellation_accept_button))

        // The cart link is taken and refused: the home tab stays.
        val inner = home.deepLinkHandler.targetProvider
        frames(300) { inner.getTarget() != null }
        controller.newIntent(Intent(Intent.ACTION_VIEW, Uri.parse("exampleapp://cart")))
        frames(300) { home.deepLinkHandler.uri == null }
        frames(60) { inner.getTarget()?.currentDestination?.route == Route.MainRoute.CartTabRoute.pattern.route }
        assertEquals(null, home.deepLinkHandler.uri)
        assertEquals(Route.MainRoute.HomeTabRoute.pattern.route, inner.getTarget()?.currentDestination?.route)

        // A card's add asks the guest to sign up: "not now" closes the dialog on home, "sign up"
        // opens the welcome screen.
        val add = activity.getString(R.string.common_button_add_to_cart)
        val title = activity.getString(R.string.browsing_mode_popup_title)
        fun dialogShown() = ShadowDialog.getLatestDialog()?.isShowing == true && nodes(activity).any { shows(it, title) }
        fun addOnACard() = nodes(activity).first { SemanticsActions.OnClick in it.config &&
            it.config.getOrNull(SemanticsProperties.ContentDescription) == listOf(add) }.config[SemanticsActions.OnClick].action!!.invoke()
        drawn(activity) { nodes(activity).any { it.config.getOrNull(SemanticsProperties.ContentDescription) == listOf(add) } }
        addOnACard()
        drawn(activity) { dialogShown() }
        assertTrue("a guest's add shows no sign-up dialog", dialogShown())
        click(activity, activity.getString(R.string.browsing_mode_popup_button_cancel))
        drawn(activity) { !dialogShown() }
        assertFalse(dialogShown())
        assertEquals(Route.MainRoute.HomeTabRoute.pattern.route, inner.getTarget()?.currentDestination?.route)
        addOnACard()
        drawn(activity) { dialogShown() }
        click(activity, activity.getString(R.string.browsing_mode_bottom_button))
        frames(600) { shown<WelcomeViewModel>(activity) != null }
        assertTrue(shown<WelcomeViewModel>(activity) != null)
        // Back on the guest's home, the bar's sign-up button confirms as the dialog's "sign up" does.
        activity.onBackPressedDispatcher.onBackPressed()
        val signUp = activity.getString(R.string.test_tag_auth_bottom_bar_button)
        drawn(activity) { nodes(activity).any { it.config.getOrElse(SemanticsProperties.TestTag) { "" }.endsWith(signUp) } }
        nodes(activity).first { SemanticsActions.OnClick in it.config && it.config.getOrElse(SemanticsProperties.TestTag) { "" }.endsWith(signUp) }
            .config[SemanticsActions.OnClick].action!!.invoke()
        frames(600) { shown<WelcomeViewModel>(activity) != null }
        assertTrue(shown<WelcomeViewModel>(activity) != null)

        // The phone sign-in with the texted code reaches the member's home with its five tabs.
        signIn(activity)
        val tabs = listOf(Route.MainRoute.HomeTabRoute, Route.MainRoute.SearchTabRoute, Route.MainRoute.CartTabRoute,
            Route.MainRoute.FavouritesTabRoute, Route.MainRoute.ProfileTabRoute).map { activity.getString(it.label) }
        drawn(activity) { shown<WelcomeViewModel>(activity) == null && tabs.all { tab -> nodes(activity).any { shows(it, tab) } } }
        assertTrue(shown<WelcomeViewModel>(activity) == null && tabs.all { tab -> nodes(activity).any { shows(it, tab) } })
        close(controller)
    }
}
