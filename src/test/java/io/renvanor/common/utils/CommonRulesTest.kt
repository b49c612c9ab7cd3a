/*
 * Plain JUnit tests of small shared helpers. They cover test tag naming, how PollingUtils.poll
 * ends (condition met, error, timeout), StoreBackedCache's put, remove and clear, and a grid
 * scroll position saved under a key and restored by GridStateFactory.
 */
package io.renvanor.common.utils

import androidx.compose.foundation.lazy.grid.LazyGridState
import io.renvanor.common.cache.StoreBackedCache
import io.renvanor.common.cache.CacheConfig
import io.renvanor.common.testTags.TestTag
import io.renvanor.customer.common.ui.GridStateFactory
import io.renvanor.customer.common.ui.ScrollStatePersister
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Test

class CommonRulesTest {

    @Test
    fun testTagsAreQualifiedByTheirParentAndIndexedAfterTheName() {
        TestTag.setLoggingEnabled("Screen", false)
        assertEquals("Screen.Row", TestTag.getQualifedName("Screen", "Row"))
        // The index goes in brackets after the qualified name: "Screen.Row" with index 2 becomes
        // "Screen.Row[2]".
        assertEquals("Screen.Row[2]", TestTag.getIndexedTagName("Screen", 2, "Row"))
    }

    @Test
    fun pollingRepeatsWhileTheConditionHoldsAndTurnsErrorsIntoFailures() = runBlocking {
        val polling = PollingUtils(timeoutMillis = 1_000, intervalMillis = 1)
        var calls = 0
        // The block returns 1, 2, 3 on successive calls. Polling repeats while the condition
        // holds, so it stops at 3 and returns success(3).
        val done = polling.poll(block = { ++calls }, condition = { it < 3 })
        assertEquals(Result.success(3), done)

        // A thrown error ends the poll as a failure that keeps the error's message.
        val failed = polling.poll<Int>(block = { error("down") }, condition = { true })
        assertEquals("down", failed.exceptionOrNull()?.message)

        // A condition that never clears runs into the 20 ms timeout and ends in failure.
        val timedOut = PollingUtils(timeoutMillis = 20, intervalMillis = 5).poll(block = { 0 }, condition = { true })
        assertTrue(timedOut.isFailure)
    }

    @Test
    fun cacheKeepsTheOldValueOnNullAndForgetsOnRemoveAndClear() {
        val cache = StoreBackedCache(CacheConfig.storeCache)
        cache.put("a", "key")
        // A null put leaves the stored "a" in place.
        cache.put(null, "key")
        assertEquals("a", cache.get<String>("key"))
        cache.remove("key")
        assertNull(cache.get<String>("key"))
        cache.put(1, "n")
        cache.clear()
        assertNull(cache.get<Int>("n"))
    }

    @Test
    fun gridPositionStoredOnDisposeIsWhereTheNextGridStarts() {
        // Disposing stores index 4 and offset 9 under the key "category-7".
        ScrollStatePersister("category-7", LazyGridState(4, 9)).dispose()
        // The stored position overrides the factory's 0, 0 defaults.
        val restored = GridStateFactory(0, 0, "category-7")()
        assertEquals(4, restored.firstVisibleItemIndex)
        assertEquals(9, restored.firstVisibleItemScrollOffset)
        // With nothing stored for "other", the factory's own index 1 is used.
        assertEquals(1, GridStateFactory(1, 2, "other")().firstVisibleItemIndex)
    }
}
