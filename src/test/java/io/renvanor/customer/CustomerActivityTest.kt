package io.renvanor.customer

import android.Manifest
import android.os.Looper
import androidx.lifecycle.ViewModelStore
import io.renvanor.customer.feature.onboarding.splash.presentation.SplashViewModel
import java.time.Duration
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf

@RunWith(RobolectricTestRunner::class)
class CustomerActivityTest {

    @Test
    fun theAppStartsOnItsSplashScreen() {
        // Segment's client needs the manifest's INTERNET permission, which Robolectric does not grant.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.INTERNET)
        val activity = Robolectric.buildActivity(CustomerActivity::class.java).setup().get()
        // Frames run until the start-up state is ready and the splash destination is composed; the
        // splash waits 800 ms before it moves on, which the second wait stays below.
        frames(300) { !activity.viewModel.state.value.isLoading }
        assertFalse(activity.viewModel.state.value.isLoading)
        frames(30) { splashShown(activity) }
        assertTrue(splashShown(activity))
    }

    private fun frames(count: Int, done: () -> Boolean) {
        for (frame in 0 until count) {
            if (done()) return
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(16))
            Thread.sleep(5)
        }
    }

    // The navigation host keeps one store per destination; the splash destination's holds the view
    // model the factory built for it.
    private fun splashShown(activity: CustomerActivity): Boolean {
        val navigation = activity.viewModelStore.keys().map { activity.viewModelStore[it]!! }
            .singleOrNull { it.javaClass.simpleName == "NavControllerViewModel" } ?: return false
        @Suppress("UNCHECKED_CAST")
        val destinations = navigation.javaClass.getDeclaredField("viewModelStores")
            .apply { isAccessible = true }.get(navigation) as Map<String, ViewModelStore>
        return destinations.values.any { store -> store.keys().any { store[it] is SplashViewModel } }
    }
}
