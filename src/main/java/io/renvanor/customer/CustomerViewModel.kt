package io.renvanor.customer

import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import io.renvanor.common.coroutines.CoroutineDispatchers
import io.renvanor.customer.common.appstaterelay.AppStateSink
import io.renvanor.customer.common.appupdate.AppUpdateRepositoryImpl
import io.renvanor.customer.common.domain.LogOutUseCase
import io.renvanor.customer.common.featureflag.FeatureFlag
import io.renvanor.customer.common.snackbar.SnackbarChannel
import io.renvanor.customer.navigation.deeplink.DeepLinkChannelHolder
import io.renvanor.customer.navigation.deeplink.DeepLinkHandler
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
    val deeplinkParser: DeepLinkHandler,
    internal val forceLogoutChannel: ForceLogoutChannel,
    internal val appStateRelayPublisher: AppStateSink,
    val notifyDeepLinkReceivedOnForegroundChannel: DeepLinkChannelHolder,
    internal val appUpdateChecker: AppUpdateRepositoryImpl,
    private val featureFlag: FeatureFlags,
    snackbarChannel: SnackbarChannel,
) : ViewModel() {
    /**
     * With a buffered channel, send returns immediately until the buffer fills. receiveAsFlow
     * hands each event to just one collector.
     */
    internal val actionChannel = Channel<UiEvent>(capacity = Channel.BUFFERED)
    internal val mutableViewState = MutableStateFlow(CustomerViewState())
    val events = actionChannel.receiveAsFlow()
    val state: StateFlow<CustomerViewState> = mutableViewState
    val snackbar by lazy { snackbarChannel.events.receiveAsFlow() }

    internal var testTagsEnabled: Boolean = false

    init {
        viewModelScope.launch(dispatchers.default) {
            // For each forced logout, the logout finishes before navigation to auth is sent, so
            // the auth screen starts from a logged-out state.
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
                mutableViewState.value = mutableViewState.value.copy(isLoading = false)
            }
            is CustomerAction.PublishAppStateChange -> {
                val appState = action.appStateEvent
                viewModelScope.launch(dispatchers.default) {
                    handleAppStateSuspend(this@CustomerViewModel, appState)
                }
            }
        }
    }

    private suspend fun updateTestTagsLogging() {
        // The flags are fetched before the read. testTagsLogging stays false until this completes.
        featureFlag.fetch()
        testTagsEnabled = featureFlag.isEnabled(FeatureFlag.TEST_TAGS_LOGGING)
    }
}
