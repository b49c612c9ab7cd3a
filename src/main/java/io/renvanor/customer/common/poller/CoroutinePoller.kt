package io.renvanor.customer.common.poller

import io.renvanor.common.coroutines.CoroutineDispatchers
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Job

/**
 * A poller whose running loop is kept in [job] so its owner can stop it; a second start while it
 * runs is ignored.
 */
class CoroutinePoller(private val dispatchers: CoroutineDispatchers) : Poller {
    var isRunning = false
    var job: Job? = null
    var isScheduled = false
    var scheduledJob: Job? = null

    fun start(scope: CoroutineScope, pollFrequency: Long, onPoll: () -> Unit) {
        if (isRunning) return
        isRunning = true
        job = launchPolling(scope, dispatchers.default, pollFrequency, onPoll)
    }
}
