package io.renvanor.customer

import android.Manifest
import android.os.Looper
import androidx.lifecycle.ViewModelStore
import android.view.ViewGroup
import androidx.compose.ui.platform.ViewRootForTest
import androidx.compose.ui.semantics.SemanticsActions
import androidx.compose.ui.semantics.SemanticsNode
import androidx.compose.ui.semantics.SemanticsProperties
import androidx.compose.ui.semantics.getOrNull
import androidx.compose.ui.text.AnnotatedString
import io.renvanor.customer.feature.onboarding.splash.presentation.SplashViewModel
import io.renvanor.customer.feature.onboarding.welcome.presentation.WelcomeState
import io.renvanor.customer.feature.onboarding.welcome.presentation.WelcomeViewModel
import java.time.Duration
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowDialog

@RunWith(RobolectricTestRunner::class)
class CustomerActivityTest {

    @Test
    fun theAppStartsOnItsSplashScreenAndANewUserMovesOnToTheWelcomeScreen() {
        // Segment's client needs the manifest's INTERNET permission, which Robolectric does not grant.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.INTERNET)
        val activity = Robolectric.buildActivity(CustomerActivity::class.java).setup().get()
        // Frames run until the start-up state is ready and the splash destination is composed; the
        // splash waits 800 ms before it moves on, which the second wait stays below.
        frames(300) { !activity.viewModel.state.value.isLoading }
        assertFalse(activity.viewModel.state.value.isLoading)
        frames(30) { splashShown(activity) }
        assertTrue(splashShown(activity))

        // No session: the splash sends the user to sign in, which is the welcome screen.
        frames(600) { shown<WelcomeViewModel>(activity) != null }
        val welcome = shown<WelcomeViewModel>(activity)!!
        // A valid number continues by itself; the Firebase Authentication stand-in refuses it.
        frames(100) { nodes(activity).any { SemanticsActions.SetText in it.config } }
        nodes(activity).first { SemanticsActions.SetText in it.config }
            .config[SemanticsActions.SetText].action!!.invoke(AnnotatedString("15123456789"))
        frames(300) { welcome.dialog.value is WelcomeState.ErrorDialogState.PhoneErrorDialog }
        assertTrue(welcome.dialog.value is WelcomeState.ErrorDialogState.PhoneErrorDialog)
        frames(30) { nodes(activity).any { text(it) == "Generic error message" } }
        assertTrue(nodes(activity).any { text(it) == "Generic error message" })
    }

    private fun text(node: SemanticsNode) = node.config.getOrNull(SemanticsProperties.Text)?.joinToString { it.text }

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
