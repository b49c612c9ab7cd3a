package io.renvanor.customer

import android.Manifest
import android.content.ContentProvider
import android.content.Intent
import android.net.Uri
import android.content.pm.PackageManager
import android.os.Looper
import androidx.lifecycle.ViewModelStore
import android.view.ViewGroup
import androidx.compose.ui.platform.ViewRootForTest
import androidx.compose.ui.semantics.SemanticsActions
import androidx.compose.ui.semantics.SemanticsNode
import androidx.compose.ui.text.AnnotatedString
import io.renvanor.backend.BackendStandIn
import io.renvanor.customer.feature.home.HomeScreenContainerViewModel
import io.renvanor.customer.feature.onboarding.common.presentation.PhoneVerificationNewUserViewModel
import io.renvanor.customer.feature.onboarding.splash.presentation.SplashViewModel
import io.renvanor.customer.navigation.Route
import io.renvanor.customer.feature.onboarding.welcome.presentation.WelcomeViewModel
import java.time.Duration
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
import org.robolectric.shadows.ShadowDialog
import org.robolectric.shadows.ShadowLog

@RunWith(RobolectricTestRunner::class)
class CustomerActivityTest {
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

    // Launches the app as a device does (the manifest's INTERNET permission, which Segment's client
    // needs, and its content providers: FirebaseInitProvider sets up the default FirebaseApp) and
    // runs it past the splash to the welcome screen.
    private fun launchToWelcome(): ActivityController<CustomerActivity> {
        val app = RuntimeEnvironment.getApplication()
        shadowOf(app).grantPermissions(Manifest.permission.INTERNET)
        app.packageManager.getPackageInfo(app.packageName, PackageManager.GET_PROVIDERS).providers.orEmpty().forEach {
            @Suppress("UNCHECKED_CAST")
            Robolectric.buildContentProvider(Class.forName(it.name) as Class<ContentProvider>).create(it)
        }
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

    // Ends with the activity destroyed and a short idle, so no Compose frame is left pending.
    private fun close(controller: ActivityController<CustomerActivity>) {
        controller.pause().stop().destroy()
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100))
    }

    @Test
    fun theAppStartsOnItsSplashScreenAndAPhoneSignInWithTheTextedCodeGetsPastTheWelcomeScreen() {
        val controller = launchToWelcome()
        val activity = controller.get()
        // A valid number continues by itself: the code is sent (to the log) and its screen opens.
        // The number is the backend's existing customer's.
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

        // Signed in and onboarded: the onboarding screens are left for the home tab.
        frames(900) { shown<HomeScreenContainerViewModel>(activity) != null }
        assertTrue(shown<HomeScreenContainerViewModel>(activity) != null)
        assertTrue(shown<WelcomeViewModel>(activity) == null && shown<PhoneVerificationNewUserViewModel>(activity) == null)

        // A link handed to the running app (onNewIntent) opens its route in the main screen's host.
        val inner = shown<HomeScreenContainerViewModel>(activity)!!.deepLinkHandler.targetProvider
        frames(300) { inner.getTarget() != null }
        controller.newIntent(Intent(Intent.ACTION_VIEW, Uri.parse("exampleapp://search/milk")))
        frames(300) { inner.getTarget()?.currentDestination?.route == Route.MainRoute.SearchTabRoute.pattern.route }
        assertEquals("milk", inner.getTarget()?.currentBackStackEntry?.arguments?.getString("searchQuery"))
        close(controller)
    }

    // The screen's nodes and those of the latest dialog window.
    private fun nodes(activity: CustomerActivity): List<SemanticsNode> =
        listOfNotNull(activity.window.decorView, ShadowDialog.getLatestDialog()?.window?.decorView).flatMap(::views)
            .filterIsInstance<ViewRootForTest>().flatMap { all(it.semanticsOwner.unmergedRootSemanticsNode) }

    private fun views(view: android.view.View): List<android.view.View> =
        listOf(view) + ((view as? ViewGroup)?.let { g -> (0 until g.childCount).flatMap { views(g.getChildAt(it)) } } ?: emptyList())

    private fun all(node: SemanticsNode): List<SemanticsNode> = listOf(node) + node.children.flatMap { all(it) }

    private fun frames(count: Int, done: () -> Boolean) {
        for (frame in 0 until count) {
            if (done()) return
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(16))
            Thread.sleep(5)
        }
    }

    // The navigation host keeps one store per destination; the splash destination's holds the view
    // model the factory built for it.
    private fun splashShown(activity: CustomerActivity) = shown<SplashViewModel>(activity) != null

    private inline fun <reified T> shown(activity: CustomerActivity): T? {
        val navigation = activity.viewModelStore.keys().map { activity.viewModelStore[it]!! }
            .singleOrNull { it.javaClass.simpleName == "NavControllerViewModel" } ?: return null
        @Suppress("UNCHECKED_CAST")
        val destinations = navigation.javaClass.getDeclaredField("viewModelStores")
            .apply { isAccessible = true }.get(navigation) as Map<String, ViewModelStore>
        return destinations.values.flatMap { store -> store.keys().map { store[it] } }.filterIsInstance<T>().firstOrNull()
    }
}
