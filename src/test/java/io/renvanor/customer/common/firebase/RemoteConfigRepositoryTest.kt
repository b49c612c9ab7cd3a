/*
 * Checks that with nothing fetched from Firebase Remote Config, the repository returns the default
 * minimum version and overwrites the value kept in the key-value store. A default FirebaseApp is
 * created only when none exists, since another test in the same JVM may already have made one.
 */
package io.renvanor.customer.common.firebase

import android.os.Looper
import com.google.firebase.FirebaseApp
import com.google.firebase.FirebaseOptions
import io.renvanor.common.data.KeyValueDataStore
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.async
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config

@RunWith(RobolectricTestRunner::class)
@Config(application = android.app.Application::class)
class RemoteConfigRepositoryTest {

    @Test
    fun withNothingFetchedTheDefaultMinVersionIsReturnedAndStored() {
        val app = RuntimeEnvironment.getApplication()
        if (FirebaseApp.getApps(app).isEmpty()) {
            FirebaseApp.initializeApp(app, FirebaseOptions.Builder().setApplicationId("1:1:android:1").setApiKey("k").setProjectId("p").build())
        }
        val store = KeyValueDataStore(app)
        // A non-zero value is stored first, so the last check shows fetchAll replaced it.
        runBlocking { store.put("ANDROID_NCA_MIN_APP_VERSION", 412, Int::class) }

        // Unconfined starts fetchAll on this thread right away, and it runs until it suspends on
        // the Firebase work drained below.
        val fetched = CoroutineScope(Dispatchers.Unconfined).async { FirebaseRemoteConfigRepositoryImpl(store).fetchAll() }
        // the fetch and activation listeners run on the main thread
        shadowOf(Looper.getMainLooper()).idle()

        // With nothing fetched, the expected minimum version is 0, and the stored 412 must now
        // read 0.
        assertEquals(MinVersionConfig(0), runBlocking { fetched.await() })
        assertEquals(0, runBlocking { store.get("ANDROID_NCA_MIN_APP_VERSION", Int::class) })
    }
}
