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

class CustomerViewModel(
    private val dispatchers: CoroutineDispatchers,
    private val logOutUseCase: LogOutUseCase,
    val deeplinkParser: DeeplinkParser,
    private val forceLogoutChannel: ForceLogoutChannel,
    private val appStateRelayPublisher: AppStateRelayPublisher,
    val notifyDeepLinkReceivedOnForegroundChannel: DeepLinkChannel,
    private val appUpdate: AppUpdate,
    private val featureFlag: FeatureFlags,
    snackbarChannel: SnackbarChannel,
) : ViewModel() {
    /**
     * With a buffered channel, send returns immediately until the buffer fills. receiveAsFlow
     * hands each event to just one collector.
     */
    private val eventChannel = Channel<CustomerEvent>(capacity = Channel.BUFFERED)
    private val mutableState = MutableStateFlow(CustomerState())
    val events = eventChannel.receiveAsFlow()
    val state: StateFlow<CustomerState> = mutableState
    val snackbar by lazy { snackbarChannel.messages }

    private var testTagsLogging: Boolean = false

    init {
        viewModelScope.launch(dispatchers.default) {
            // For each forced logout, the logout finishes before navigation to auth is sent, so
            // the auth screen starts from a logged-out state.
            forceLogoutChannel.events.collect {
                logOutUseCase()
                eventChannel.send(CustomerEvent.Navigate.ToAuth)
            }
        }
        viewModelScope.launch(dispatchers.io) {
            updateTestTagsLogging()
        }
    }

    fun onAction(action: CustomerAction) {
        when (action) {
            is CustomerAction.CheckAppUpdates -> {
                viewModelScope.launch(dispatchers.io) {
                    appUpdate.getImmediateUpdate()
                }
            }
            is CustomerAction.OnAppStateChanged -> {
                val appState = action.appState
                viewModelScope.launch(dispatchers.default) {
                    appStateRelayPublisher.publish(appState)
                }
            }
        }
    }

    private suspend fun updateTestTagsLogging() {
        // The flags are fetched before the read. testTagsLogging stays false until this completes.
        featureFlag.fetch()
        testTagsLogging =
            featureFlag.getBoolean(key = FeatureFlagsConstant.TEST_TAGS_LOGGING)
    }
}
