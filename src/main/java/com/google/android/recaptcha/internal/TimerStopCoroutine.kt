package com.google.android.recaptcha.internal

internal class TimerStopCoroutine(private val manager: EventCache) {
    fun run() {
        // Holds the same class lock as addEvent, so no insert runs while the timer is stopped or
        // batches flush.
        synchronized(EventCollector::class.java) {
            // Nothing left to send: stop the periodic flush timer.
            if (manager.store.size() == 0) {
                EventCache.timer?.cancel()
                EventCache.timer = null
            }

            // Runs even when the timer was just stopped, so the store is flushed either way.
            manager.flushBatches()
        }
    }
}
