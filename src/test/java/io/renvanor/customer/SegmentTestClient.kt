package io.renvanor.customer

import android.os.Handler
import android.os.Looper
import java.time.Duration
import com.segment.analytics.Analytics
import java.util.concurrent.ExecutorService
import java.util.concurrent.TimeUnit
import org.robolectric.Shadows.shadowOf

/**
 * Shuts a test's Segment client down for good: its executors are stopped (a queued event may wait
 * for the advertising id), and what they posted to the main thread is dropped, so none of its events runs in a later test of the same JVM.
 */
fun Analytics.shutDownForTest() {
    // Its integrations are set up first (on the main thread, once the settings are read), so an
    // event that is already on its way finds them.
    val integrations = Analytics::class.java.getDeclaredField("integrations").apply { isAccessible = true }
    val end = System.currentTimeMillis() + 10_000
    while (integrations.get(this) == null && System.currentTimeMillis() < end) {
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(10))
    }
    shutdown()
    listOf("analyticsExecutor", "networkExecutor").forEach { name ->
        (Analytics::class.java.getDeclaredField(name).apply { isAccessible = true }.get(this) as ExecutorService)
            .apply { shutdownNow() }.awaitTermination(10, TimeUnit.SECONDS)
    }
    (Analytics::class.java.getDeclaredField("HANDLER").apply { isAccessible = true }.get(null) as Handler)
        .removeCallbacksAndMessages(null)
}
