package io.renvanor.customer.common.poller

import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Job
import kotlinx.coroutines.delay
import kotlinx.coroutines.isActive
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

/**
 * A poller that can poll for something.
 */
interface Poller

/**
 * Launches a coroutine for polling which can be safely cancelled.
 *
 * @param scope The scope for the coroutine.
 * @param dispatcher The coroutine dispatcher for the coroutine.
 * @param pollFrequency The poll frequency in milliseconds.
 * @param onPoll Callback when it is time to poll.
 *
 * @return The job of the started coroutine.
 */
fun launchPolling(
    scope: CoroutineScope,
    dispatcher: CoroutineDispatcher,
    pollFrequency: Long,
    onPoll: () -> Unit
): Job {
    return scope.launch {
        withContext(dispatcher) {
            // onPoll runs before the first delay, so the first poll happens immediately. With
            // pollFrequency 5000, later polls follow about 5 s after each previous one ends.
            while (isActive) {
                onPoll()
                delay(pollFrequency)
            }
        }
    }
}
