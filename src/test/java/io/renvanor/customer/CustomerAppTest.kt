/*
 * Boots the real CustomerApp under Robolectric and checks what start-up leaves behind: injection
 * has run, the customer service client exists but is not yet ready, a crash-reporting Timber tree
 * is planted, the resumed activity is relayed and a device id is persisted.
 */
package io.renvanor.customer

import android.app.Activity
import io.renvanor.common.crashreporting.CrashlyticsTree
import io.renvanor.customer.feature.profile.customerservice.client.SmoochCustomerServiceClient
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertFalse
import org.junit.Assert.assertSame
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import timber.log.Timber

@RunWith(RobolectricTestRunner::class)
class CustomerAppTest {

    @Test
    fun startUpInjectsTheAppAndRelaysTheResumedActivity() {
        val app = RuntimeEnvironment.getApplication() as CustomerApp

        assertTrue(app.injected)
        assertTrue(app.customerServiceClient is SmoochCustomerServiceClient)
        assertFalse(app.customerServiceClient.isReady())
        assertTrue(Timber.forest().any { it is CrashlyticsTree })

        // Building and resuming a plain Activity must reach the app's activity tracking, and
        // assertSame requires that exact instance, not an equal one.
        val activity = Robolectric.buildActivity(Activity::class.java).setup().get()
        assertSame(activity, app.currentActivity.value)
    }

    @Test
    fun startUpStoresADeviceId() {
        val store = (RuntimeEnvironment.getApplication() as CustomerApp).keyValueDataStore
        var waited = 0
        // The device id is written asynchronously, so this polls at most 100 times at 50 ms, about
        // five seconds, before the final read.
        while (waited++ < 100 && runBlocking { store.get("DEVICE_ID", String::class) } == null) Thread.sleep(50)
        assertFalse((runBlocking { store.get("DEVICE_ID", String::class) } as String?).isNullOrBlank())
    }
}
