/*
 * Repeats a suspending call at a fixed interval until its result no longer meets a keep-waiting
 * condition, and wraps the final result or any error in a Result.
 */
package io.renvanor.common.utils

import kotlin.coroutines.cancellation.CancellationException
import kotlinx.coroutines.TimeoutCancellationException
import kotlinx.coroutines.delay
import kotlinx.coroutines.isActive
import kotlinx.coroutines.withTimeout
import kotlinx.coroutines.yield

class PollingUtils(
    private val timeoutMillis: Long = 300000L,
    private val intervalMillis: Long = 3000L
) {

    // Re-runs the block while the condition holds, until the timeout; any exception becomes a failure.
    suspend fun <PollingBlock> poll(
        block: suspend () -> PollingBlock,
        condition: (PollingBlock) -> Boolean
    ): Result<PollingBlock> {
        return try {
            // This first call runs before the timeout starts, so it is not time-limited.
            var result = block()
            withTimeout(timeoutMillis) {
                while (isActive && condition(result)) {
                    timber.log.a.a_7.h("polling is working")
                    result = block()
                    delay(intervalMillis)
                    yield()
                }
                Result.success(value = result)
            }
        }
        catch (e: Exception) {
            // Outside cancellation is rethrown so the caller's scope still stops, while a timeout
            // is reported as a failure instead.
            if (e is CancellationException && e !is TimeoutCancellationException) throw e
            timber.log.a.a_7.e(e)
            Result.failure(e)
        }
    }
}
