package io.renvanor.customer

import android.os.Handler
import com.segment.analytics.Analytics
import java.util.concurrent.ExecutorService
import java.util.concurrent.TimeUnit

/**
 * Shuts a test's Segment client down for good: its executors are stopped (a queued event may wait
 * for the advertising id), and what they posted to the main thread is dropped, so none of its events runs in a later test of the same JVM.
 */
fun Analytics.shutDownForTest() {
    shutdown()
    listOf("analyticsExecutor", "networkExecutor").forEach { name ->
        (Analytics::class.java.getDeclaredField(name).apply { isAccessible = true }.get(this) as ExecutorService)
            .apply { shutdownNow() }.awaitTermination(10, TimeUnit.SECONDS)
    }
    (Analytics::class.java.getDeclaredField("HANDLER").apply { isAccessible = true }.get(null) as Handler)
        .removeCallbacksAndMessages(null)
}
