/*
 * Exercises KeyValueDataStore through the KeyValueStore interface on Robolectric's application. It
 * checks typed put and get, removal of one key, clearing all keys, and that a List type is
 * rejected with UnsupportedOperationException.
 */
package io.renvanor.common.data

import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Assert.assertThrows
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.annotation.Config

@RunWith(RobolectricTestRunner::class)
@Config(application = android.app.Application::class)
class KeyValueDataStoreTest {

    @Test
    fun storesReadsAndRemovesValuesByKeyAndType() = runBlocking {
        val store: KeyValueStore = KeyValueDataStore(RuntimeEnvironment.getApplication())
        store.put("DEVICE_ID", "device-1", String::class)
        store.put("VIEWED", true, Boolean::class)
        assertEquals("device-1", store.get("DEVICE_ID", String::class))
        assertEquals(true, store.getFirstOrNull("VIEWED", Boolean::class))

        store.remove("DEVICE_ID", String::class)
        assertNull(store.get("DEVICE_ID", String::class))
        store.clearAll()
        assertNull(store.get("VIEWED", Boolean::class))
        // assertThrows takes a non-suspending block, so the put needs a runBlocking of its own.
        assertThrows(UnsupportedOperationException::class.java) {
            runBlocking { store.put("LIST", listOf(1), List::class) }
        }
        // Without it the body would end in assertThrows's exception, runBlocking would return
        // that, and JUnit accepts only void test methods.
        Unit
    }
}
