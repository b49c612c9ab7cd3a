package io.renvanor.customer.feature.newchallenge.presentation

import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import io.renvanor.common.coroutines.CoroutineDispatchers
import io.renvanor.customer.feature.newchallenge.domain.NewChallengeDataSource
import io.renvanor.customer.feature.newchallenge.domain.NewChallengeUseCase
import io.renvanor.customer.feature.newchallenge.tracking.NewChallengeTracker
import io.renvanor.customer.navigation.deeplink.DeepLinkHandler
import kotlinx.coroutines.channels.Channel
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.receiveAsFlow
import kotlinx.coroutines.launch

class NewChallengeInfoViewModel(
    private val coroutineDispatchers: CoroutineDispatchers,
    private val deeplinkParser: DeepLinkHandler,
    private val challengeRepository: NewChallengeDataSource,
    private val challengeUseCase: NewChallengeUseCase,
    private val navigator: NewChallengeNavigator,
    private val tracker: NewChallengeTracker
) : ViewModel() {

    /**
     * A buffered channel holds actions until they are collected, and each action goes to a single
     * collector.
     */
    private val actionChannel = Channel<NewChallengeAction>(Channel.BUFFERED)
    val actionFlow: Flow<NewChallengeAction> = actionChannel.receiveAsFlow()

    /**
     * The screen starts from a state built with 0 until an action changes it.
     */
    private val stateFlow = MutableStateFlow(NewChallengeInfoUiState(0))
    val state: StateFlow<NewChallengeInfoUiState> = stateFlow

    /**
     * Every action starts a separate coroutine on io. Quick repeated taps can run concurrently,
     * and all of them are cancelled with viewModelScope.
     */
    fun onAction(action: NewChallengeAction) {
        when (action) {
            NewChallengeAction.Continue -> viewModelScope.launch(coroutineDispatchers.io) { continueChallenge() }
            NewChallengeAction.Close -> viewModelScope.launch(coroutineDispatchers.io) { closeChallenge() }
            NewChallengeAction.Retry -> viewModelScope.launch(coroutineDispatchers.io) { retry() }
            NewChallengeAction.Back -> viewModelScope.launch(coroutineDispatchers.io) { goBack() }
        }
    }
}
