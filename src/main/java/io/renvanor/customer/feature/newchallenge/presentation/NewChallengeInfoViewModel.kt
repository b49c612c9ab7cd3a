/*
 * Backs the new-challenge info screen. It exposes a view state that starts empty and a buffered
 * flow of one-shot effects, and routes each screen action to its handler. Each processAction call
 * launches its own coroutine on the io dispatcher, so handlers can overlap and finish in any
 * order.
 */
package io.renvanor.customer.feature.newchallenge.presentation

import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import io.renvanor.common.coroutines.CoroutineDispatchers
import io.renvanor.customer.feature.newchallenge.domain.MarkChallengeViewedUseCase
import io.renvanor.customer.feature.newchallenge.domain.NewChallengeDataSource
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
    internal val deeplinkParser: DeepLinkHandler,
    internal val challengeRepository: NewChallengeDataSource,
    internal val markChallengeViewed: MarkChallengeViewedUseCase,
    internal val dateFormatter: ChallengeDateFormatter,
    internal val tracker: NewChallengeTracker
) : ViewModel() {

    /**
     * The effects are buffered, and receiveAsFlow hands each one to a single collector.
     */
    internal val actionChannel = Channel<NewChallengeEffect>(Channel.BUFFERED)
    val actionFlow: Flow<NewChallengeEffect> = actionChannel.receiveAsFlow()

    /**
     * The screen starts from the empty state until a challenge loads.
     */
    internal val _uiState = MutableStateFlow(NewChallengeInfoViewState())
    val uiState: StateFlow<NewChallengeInfoViewState> = _uiState

    /**
     * This returns at once while the handler runs in viewModelScope. Retry runs the initial load
     * again.
     */
    fun processAction(action: NewChallengeAction) {
        viewModelScope.launch(coroutineDispatchers.io) {
            when (action) {
                NewChallengeAction.Retry -> initializeChallengeInfo()
                NewChallengeAction.ViewTerms -> handleTermsClicked()
                NewChallengeAction.ViewDetails -> handleNextClicked()
                NewChallengeAction.Close -> handleSkipClicked()
            }
        }
    }
}
