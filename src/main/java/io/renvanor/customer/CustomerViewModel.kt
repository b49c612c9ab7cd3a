/*
 * Holds the app-level state behind CustomerActivity: a CustomerState flow, a buffered one-shot
 * event stream and the snackbar messages. init starts three independent coroutines, for snackbars,
 * the test-tag feature flag and app updates. onAction handles the activity's actions. The internal
 * getters expose the same objects under second names.
 */
package io.renvanor.customer

import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import io.renvanor.common.coroutines.CoroutineDispatchers
import io.renvanor.customer.common.appstaterelay.AppStateRelayPublisher
import io.renvanor.customer.common.appupdate.AppUpdate
import io.renvanor.customer.common.domain.LogOutUseCase
import io.renvanor.customer.common.featureflag.FeatureFlagsConstant
import io.renvanor.customer.common.snackbar.SnackbarChannel
import io.renvanor.customer.navigation.deeplink.DeepLinkChannel
import io.renvanor.customer.navigation.deeplink.DeeplinkParser
import io.renvanor.featureflags.FeatureFlags
import io.renvanor.network.auth.ForceLogoutChannel
import kotlinx.coroutines.channels.Channel
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.receiveAsFlow
import kotlinx.coroutines.launch

class CustomerViewModel internal constructor(
    private val dispatchers: CoroutineDispatchers,
    internal val logOutUseCase: LogOutUseCase,
    val deeplinkParser: DeeplinkParser,
    internal val forceLogoutChannel: ForceLogoutChannel,
    internal val appStateRelayPublisher: AppStateRelayPublisher,
    val notifyDeepLinkReceivedOnForegroundChannel: DeepLinkChannel,
    private val appUpdate: AppUpdate,
    private val featureFlag: FeatureFlags,
    snackbarChannel: SnackbarChannel,
) : ViewModel() {
    /**
     * BUFFERED lets senders queue events without suspending until the buffer fills; receiveAsFlow
     * gives each event to only one collector.
     */
    private val eventChannel = Channel<CustomerEvent>(capacity = Channel.BUFFERED)
    private val mutableState = MutableStateFlow(CustomerState())
    val events = eventChannel.receiveAsFlow()
    val state: StateFlow<CustomerState> = mutableState
    /**
     * lazy defers reading snackbarChannel.messages until snackbar is first accessed.
     */
    val snackbar by lazy { snackbarChannel.messages }

    /**
     * Stays false until the flag fetch in init finishes, so earlier readers of testTagsEnabled see
     * false.
     */
    private var testTagsLogging: Boolean = false

    // The names the app-start pieces (collectors, activity, content) use for these.
    internal val actionChannel get() = eventChannel
    internal val mutableViewState get() = mutableState
    internal val appUpdateChecker get() = appUpdate
    internal val snackbarState get() = snackbar
    internal val testTagsEnabled get() = testTagsLogging
    internal fun dispatch(action: CustomerAction) = onAction(action)

    init {
        viewModelScope.launch(dispatchers.default) {
            observeSnackbarSuspend(this@CustomerViewModel, snackbarChannel)
        }
        viewModelScope.launch(dispatchers.io) {
            updateTestTagsLogging()
        }
        viewModelScope.launch(dispatchers.default) {
            observeUpdateSuspend(this@CustomerViewModel)
        }
    }

    internal fun onAction(action: CustomerAction) {
        when (action) {
            is CustomerAction.Initialize -> {
                // Initialize only clears isLoading; copy keeps the rest of the state.
                mutableViewState.value = mutableViewState.value.copy(isLoading = false)
            }
            is CustomerAction.PublishAppStateChange -> {
                val appState = action.appStateEvent
                // Each change gets its own coroutine on the default dispatcher, and nothing here
                // orders two rapid changes against each other.
                viewModelScope.launch(dispatchers.default) {
                    handleAppStateSuspend(this@CustomerViewModel, appState)
                }
            }
        }
    }

    private suspend fun updateTestTagsLogging() {
        // The fetch runs before the read so the value reflects fetched flags; init runs this on
        // the IO dispatcher.
        featureFlag.fetch()
        testTagsLogging =
            featureFlag.getBoolean(key = FeatureFlagsConstant.TEST_TAGS_LOGGING)
    }
}

private fun FeatureFlags.getBoolean(key: FeatureFlagsConstant) = isEnabled(key)
