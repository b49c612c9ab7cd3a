/*
 * Tracks the time of the rider's last update for each order: it stores the timestamp the caller
 * passes in, plus a SystemClock.elapsedRealtime snapshot taken at the moment of storing. The
 * snapshot lets elapsedTimeAfterLastUpdate measure age on the monotonic clock, which wall-clock
 * changes do not affect.
 */
package io.renvanor.customer.feature.postorder.data

import android.os.SystemClock
import io.renvanor.common.data.KeyValueDataStore
import io.renvanor.common.data.KeyValueStore

class RiderLocationTimeStore(keyValueDataStore: KeyValueDataStore) {
    private val timeStore: KeyValueStore = keyValueDataStore

    private object TimeKeys {
        // Keys are built as "<suffix>:<orderId>"
        fun key(orderId: String, suffix: String) = "$suffix:$orderId"
    }

    suspend fun storeLastUpdatedTime(orderId: String, updateTimeMs: Long) {
        timeStore.put(TimeKeys.key(orderId, "last_updated_time"), updateTimeMs, Long::class)
        timeStore.put(TimeKeys.key(orderId, "last_elapsed_time"), SystemClock.elapsedRealtime(), Long::class)
    }

    /**
     * Yields 0 when no time was stored for the order.
     */
    suspend fun lastUpdatedTime(orderId: String): Long =
        timeStore.get(key = TimeKeys.key(orderId, "last_updated_time"), type = Long::class) as Long? ?: 0L

    suspend fun elapsedTimeAfterLastUpdate(orderId: String): Long {
        val lastUpdatedTime = timeStore.get(
            key = TimeKeys.key(orderId, "last_elapsed_time"),
            type = Long::class
        ) as Long? ?: return 0
        // For example, a snapshot of 10000 ms with now at 25000 ms gives 15000; with no snapshot
        // the method has already returned 0.
        return SystemClock.elapsedRealtime() - lastUpdatedTime
    }
}
