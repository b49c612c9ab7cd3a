/*
 * Tests how FeatureFlagImpl combines a local flag source kept in SharedPreferences with a remote
 * source built on the Optimizely wrapper classes. The remote side gets a fixed PropertyProvider,
 * so no user or attribute lookup varies. Before fetch the flag reads false. After fetch, a value
 * set locally turns the flag on, while a flag with no local value still reads false.
 */
package io.renvanor.featureflags

import android.content.Context
import io.renvanor.customer.common.featureflag.FeatureFlag
import io.renvanor.featureflags.data.LocalFeatureDataSource
import io.renvanor.featureflags.optimizely.OptimizelyRemoteFeatureDataSource
import io.renvanor.featureflags.optimizely.OptimizelyWrapper
import io.renvanor.featureflags.optimizely.PropertyProvider
import io.renvanor.featureflags.storage.SharedPreferencesFlagStorage
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.annotation.Config

@RunWith(RobolectricTestRunner::class)
@Config(application = android.app.Application::class)
class FeatureFlagsTest {
    /**
     * These properties are fixed: refresh does nothing, there is one "country" attribute, and the
     * user id is constant.
     */
    private val properties = object : PropertyProvider {
        override suspend fun refresh() {}
        override fun getAttributes() = mutableMapOf("country" to "DE")
        override fun getUserId() = "user-1"
    }

    @Test
    fun localValueWinsOverDefaultAndUnstartedClientFallsBack() = runBlocking {
        val app = RuntimeEnvironment.getApplication()
        // Local flags live in the SharedPreferences file "flags" of the Robolectric application.
        val local = LocalFeatureDataSource(SharedPreferencesFlagStorage(app.getSharedPreferences("flags", Context.MODE_PRIVATE)))
        // The remote source and its wrapper share the same property provider. The wrapper also
        // gets the application context.
        val flags = FeatureFlagImpl(local, OptimizelyRemoteFeatureDataSource(properties, OptimizelyWrapper(properties, app)))

        // Before fetch the remote client is not started: the flag's default answers.
        assertFalse(flags.isEnabled(FeatureFlag.TEST_TAGS_LOGGING))

        flags.fetch()
        // The local value is set after fetch, and the next check reads it as enabled.
        local.setEnable(FeatureFlag.TEST_TAGS_LOGGING.featureKey, true)
        assertTrue(flags.isEnabled(FeatureFlag.TEST_TAGS_LOGGING))
        // ANDROID_GUEST_MODE_ENABLED has no local value here and reads false.
        assertFalse(flags.isEnabled(FeatureFlag.ANDROID_GUEST_MODE_ENABLED))
    }
}
