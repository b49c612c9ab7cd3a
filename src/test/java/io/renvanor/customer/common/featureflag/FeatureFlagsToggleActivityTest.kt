/*
 * Starts the feature-flag toggle activity the way the debug menu does and reads its Compose
 * semantics tree through the view hierarchy. It checks three things: every flag is listed, tapping
 * the first switch turns it on, and the choice lands in shared preferences. The nodes lambda idles
 * the main looper briefly before each read, so the polling loops give Compose time to recompose.
 * One deadline bounds both waits, and at the end the activity is torn down and its looper drained.
 */
package io.renvanor.customer.common.featureflag

import android.content.ContentProvider
import android.content.Context
import android.content.Intent
import android.content.pm.PackageManager
import android.os.Looper
import android.view.ViewGroup
import androidx.compose.ui.platform.ViewRootForTest
import androidx.compose.ui.semantics.SemanticsActions
import androidx.compose.ui.semantics.SemanticsNode
import androidx.compose.ui.semantics.SemanticsProperties
import androidx.compose.ui.semantics.getOrNull
import androidx.compose.ui.state.ToggleableState
import java.time.Duration
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf

@RunWith(RobolectricTestRunner::class)
class FeatureFlagsToggleActivityTest {

    /**
     * Flattens the tree depth first, with each node before its children, so texts come out in tree
     * order.
     */
    private fun SemanticsNode.all(): List<SemanticsNode> = listOf(this) + children.flatMap { it.all() }

    @Test
    fun theDebugMenusToggleScreenListsTheFlagsAndSavesATap() {
        val app = RuntimeEnvironment.getApplication()
        // as a device does, the manifest's providers start first (FirebaseInitProvider: the default FirebaseApp)
        app.packageManager.getPackageInfo(app.packageName, PackageManager.GET_PROVIDERS).providers.orEmpty().forEach {
            // The cast is unchecked because Class.forName returns a class of unknown type.
            @Suppress("UNCHECKED_CAST")
            Robolectric.buildContentProvider(Class.forName(it.name) as Class<ContentProvider>).create(it)
        }
        // the debug menu starts it by its class name, as the manifest registers it
        val intent = Intent().setClassName(app, "io.renvanor.customer.common.featureflag.FeatureFlagsToggleActivity")
        // setup runs create, start and resume, so the Compose content is attached when the lambdas
        // below read it.
        val controller = Robolectric.buildActivity(FeatureFlagsToggleActivity::class.java, intent).setup()
        val activity = controller.get()
        // The content view's first child hosts the Compose view, and that view's first child is
        // the view root that exposes the semantics owner.
        val nodes = {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(10))
            val root = activity.findViewById<ViewGroup>(android.R.id.content)!!.getChildAt(0) as ViewGroup
            (root.getChildAt(0) as ViewRootForTest).semanticsOwner.unmergedRootSemanticsNode.all()
        }
        val labels = { nodes().flatMap { it.config.getOrNull(SemanticsProperties.Text).orEmpty().map { t -> t.text } } }
        val switches = { nodes().filter { SemanticsProperties.ToggleableState in it.config } }
        val end = System.currentTimeMillis() + 30_000
        // Waits until the texts equal the flag names in enum order; once the 30-second deadline
        // passes, check throws with the last labels seen.
        while (labels() != FeatureFlag.values().map { it.name }) check(System.currentTimeMillis() < end) { "timed out: ${labels()}" }
        assertEquals("⛳️ Feature flags", activity.title)
        assertEquals(ToggleableState.Off, switches()[0].config[SemanticsProperties.ToggleableState])

        // Invokes the switch's click action directly, as a tap would.
        switches()[0].config[SemanticsActions.OnClick].action!!.invoke()
        while (switches()[0].config[SemanticsProperties.ToggleableState] != ToggleableState.On) {
            check(System.currentTimeMillis() < end) { "timed out" }
        }
        val saved = app.getSharedPreferences("feature_flags", Context.MODE_PRIVATE)
        // The test expects the first switch to be TEST_TAGS_LOGGING, saved under its feature key
        // in the feature_flags preferences.
        assertTrue(saved.getBoolean(FeatureFlag.TEST_TAGS_LOGGING.featureKey, false))

        controller.pause().stop().destroy()
        // The destroyed screen's pending frame runs now: left pending, it stalls the next screen test of this JVM.
        shadowOf(Looper.getMainLooper()).let { l -> while (!l.isIdle) runCatching { l.runOneTask() } }
    }
}
