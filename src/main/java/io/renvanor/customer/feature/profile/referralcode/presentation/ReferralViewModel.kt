/*
 * Loads the customer's referral data once at creation into a state flow, then turns copy, share
 * and close actions into coroutines that track analytics and send one-time events. Two buffered
 * channels carry separate kinds of output: navigation-style events on one and screen effects on
 * the other, the latter filled by helper coroutines that receive this view model. Because
 * receiveAsFlow is used, each sent item reaches only one collector.
 */
package io.renvanor.customer.feature.profile.referralcode.presentation

import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope

import io.renvanor.common.coroutines.CoroutineDispatchers
import io.renvanor.customer.common.formatter.PriceFormatter
import io.renvanor.customer.feature.profile.referralcode.domain.ReferralRepository
import com.dravirel.getgoodys.R
import io.renvanor.customer.feature.profile.referralcode.presentation.model.ReferralAction
import io.renvanor.customer.feature.profile.referralcode.presentation.model.ReferralEffect
import io.renvanor.customer.feature.profile.referralcode.presentation.model.ReferralState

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
    internal val resources: ReferralResources,
    private val referralNavigator: ReferralNavigator,
    private val referralTracker: ReferralTracker,
    private val priceFormatter: PriceFormatter,
) : ViewModel() {

    private val _uiState = MutableStateFlow(ReferralState())

    val uiState: StateFlow<ReferralState> = _uiState

    private val _events = Channel<ReferralEvent>(Channel.BUFFERED)

    val events = _events.receiveAsFlow()

    // The names the share and copy-confirmation coroutines read; the screen carries out their
    // effects (the share sheet with the text, the copied snackbar).
    internal val mutableState get() = _uiState
    internal val eventChannel = Channel<ReferralEffect>(Channel.BUFFERED)
    val effects = eventChannel.receiveAsFlow()
    internal val pookieHolder = ReferralPookieHolder(referralTracker.pookie)

    init {
        viewModelScope.launch(coroutineDispatchers.io) { loadTexts() }
    }

    // The screen's texts: the customer's code, link and friend's reward, and the copy around them.
    private suspend fun loadTexts() {
        // A failed fetch gives null, so code, link and reward fall back to empty while the copy
        // texts still load.
        val referral = referralRepository.execute().getOrNull()
        // Replaces the whole state rather than copying, so anything set earlier is overwritten.
        _uiState.value = ReferralState(
            code = referral?.code.orEmpty(),
            title = resources.resources.getString(R.string.profile_referral_banner_title),
            subtitle = resources.subtitle,
            body = listOf(resources.body1 to listOf(resources.body2)),
            footer = resources.footer,
            copyButtonText = resources.resources.getString(R.string.profile_referral_copy_to_clipboard),
            link = referral?.link.orEmpty(),
            refereeReward = referral?.refereeReward?.formatted.orEmpty(),
        )
    }

    fun onAction(action: ReferralAction) {
        when (action) {
            // Tracking and the copy event come before the confirmation so the event is queued
            // first.
            ReferralAction.CopyCode -> viewModelScope.launch(coroutineDispatchers.Default) {
                referralTracker.track(ReferralCopiedEvent)
                _events.send(element = ReferralEvent.CopyReferralCode)
                ShowCopyClipboardConfirmationCoroutine(this@ReferralViewModel).run()
            }
            ReferralAction.Share -> viewModelScope.launch(coroutineDispatchers.IO) {
                val shareStatus = referralNavigator.navigateToShare()
                // Any other share status does nothing, leaving the screen open and nothing
                // tracked.
                if (shareStatus == ShareStatus.SUCCESS) {
                    // The share text (code, reward and link) goes to the screen's share sheet.
                    ShareCodeCoroutine(this@ReferralViewModel).run()
                    referralTracker.track(ReferralSharedEvent)
                    // Clearing and dismissing follow the share text and tracking, so the screen
                    // closes only after a successful share.
                    referralRepository.clearReferralsForSeeMore()
                    _events.send(element = ReferralEvent.Dismiss)
                }
            }
            // Close only dismisses; unlike the other actions it tracks nothing.
            ReferralAction.Close -> viewModelScope.launch(coroutineDispatchers.Default) {
                _events.send(element = ReferralEvent.Dismiss)
            }
            else -> Unit
        }
    }
}
