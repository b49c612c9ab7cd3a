package io.renvanor.customer.feature.profile.referralcode.presentation

import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope

import io.renvanor.common.coroutines.CoroutineDispatchers
import io.renvanor.customer.common.formatter.PriceFormatter
import io.renvanor.customer.feature.profile.referralcode.domain.ReferralRepository
import io.renvanor.customer.feature.profile.referralcode.presentation.model.ReferralAction
import io.renvanor.customer.feature.profile.referralcode.presentation.model.ReferralViewState as ReferralState

import kotlinx.coroutines.channels.Channel
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.receiveAsFlow
import kotlinx.coroutines.launch

/**
 * Handles the referral screen actions and exposes its UI state and one-time events.
 */
class ReferralViewModel(
    private val coroutineDispatchers: CoroutineDispatchers,
    private val referralRepository: ReferralRepository,
    private val referralNavigator: ReferralNavigator,
    private val referralTracker: ReferralTracker,
    private val priceFormatter: PriceFormatter,
) : ViewModel() {

    private val _uiState = MutableStateFlow(ReferralState())

    val uiState: StateFlow<ReferralState> = _uiState

    private val _events = Channel<ReferralEvent>(Channel.BUFFERED)

    val events = _events.receiveAsFlow()

    fun onAction(action: ReferralAction) {
        // Actions without a branch here are ignored.
        when (action) {
            // Tracking runs before the copy event, so each copy request is tracked.
            ReferralAction.CopyCode -> viewModelScope.launch(coroutineDispatchers.default) {
                referralTracker.track(ReferralCopiedEvent)
                _events.send(element = ReferralEvent.CopyReferralCode)
            }
            ReferralAction.Share -> viewModelScope.launch(coroutineDispatchers.io) {
                // Runs on the IO dispatcher while waiting for the share result.
                val shareStatus = referralNavigator.navigateToShare()
                // Any status other than SUCCESS leaves the screen open with nothing tracked or
                // cleared.
                if (shareStatus == ShareStatus.SUCCESS) {
                    referralTracker.track(ReferralSharedEvent)
                    // Cleared before dismissal is requested.
                    referralRepository.clearReferralsForSeeMore()
                    _events.send(element = ReferralEvent.Dismiss)
                }
            }
            ReferralAction.Close -> viewModelScope.launch(coroutineDispatchers.default) {
                _events.send(element = ReferralEvent.Dismiss)
            }
            else -> Unit
        }
    }
}
