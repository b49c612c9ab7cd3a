package io.renvanor.customer.common.poller

import io.renvanor.common.coroutines.CoroutineDispatchers
import io.renvanor.customer.common.appstaterelay.AppState
import io.renvanor.customer.common.appstaterelay.AppStateSource
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.flow.FlowCollector
import kotlinx.coroutines.launch

/**
 * A poller that polls when the app is in the foreground.
 *
 * @param coroutineScopeProvider Provides coroutine dispatchers.
 */
class AppStateAwarePoller(
    private val coroutineScopeProvider: CoroutineDispatchers,
    private val appStateRelayObserver: AppStateSource,
) : Poller {

    private var pollingJob: Job? = null
    private var started = false
    /**
     * observing is true while a polling loop from launchPolling is running. Both start and the
     * focus collector check it, so a second loop is not launched while one runs.
     */
    private var observing = false
    private var appStateJob: Job? = null

    // The post-order view model's names (its CoroutinePoller), which stops both jobs through them.
    var isRunning by this::observing
    var job by this::appStateJob
    var isScheduled by this::started
    var scheduledJob by this::pollingJob

    /**
     * Starts polling if it is not already running. On the first call it also starts observing the
     * app state, so that polling stops when the app loses focus and resumes when it gains focus.
     *
     * @param parentScope The scope to launch the coroutines in.
     * @param pollFrequency The poll frequency in milliseconds.
     * @param onPoll Callback when it is time to poll.
     */
    fun start(
        parentScope: CoroutineScope,
        pollFrequency: Long,
        onPoll: () -> Unit
    ) {
        // started is never reset, so the app-state collector is subscribed once; later calls can
        // only restart polling.
        if (!started) {
            started = true
            // pollingJob holds the app-state collector, not the poll loop; the loop's job is kept
            // in appStateJob.
            pollingJob = parentScope.launch(Dispatchers.Default) {
                appStateRelayObserver.stateFlow.collect(object : FlowCollector<AppState> {
                    override suspend fun emit(value: AppState) {
                        when (value) {
                            AppState.ACTIVE -> {
                                // Start polling when app gains focus and if not already observing.
                                synchronized(this@AppStateAwarePoller) {
                                    if (!observing) {
                                        observing = true
                                        appStateJob = launchPolling(
                                            parentScope,
                                            Dispatchers.Default,
                                            pollFrequency,
                                            onPoll
                                        )
                                    }
                                }
                            }
                            AppState.INACTIVE -> {
                                // Stop polling when app loses focus and only if observing.
                                synchronized(this@AppStateAwarePoller) {
                                    if (observing) {
                                        observing = false
                                        // Clearing the job lets the next GAINING_FOCUS launch a
                                        // fresh loop.
                                        appStateJob?.cancel()
                                        appStateJob = null
                                    }
                                }
                            }
                            AppState.NA -> {}
                        }
                    }
                })
            }
        }

        // Start polling if not already observing.
        synchronized(this) {
            if (!observing) {
                // Polling begins at once, without waiting for an ACTIVE state.
                observing = true
                appStateJob = launchPolling(parentScope, Dispatchers.Default, pollFrequency, onPoll)
            }
        }
    }
}
