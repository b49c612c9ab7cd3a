/*
 * Builds the state for a profile challenge card and publishes it through a nullable StateFlow. An
 * Init action runs fetchChallenge on the IO dispatcher. It reads the challenge id, checks
 * eligibility, optionally tracks a card view, loads the challenge data, maps it to Completed or
 * InProgress state, and then marks the challenge as viewed. A terms click only dispatches a
 * tracking event, and only when the repository returns an id. A missing id, failed eligibility or
 * null challenge data ends the load with no state change, so any earlier state stays in place.
 */
package io.renvanor.customer.feature.profile.challenge.presentation

import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import com.dravirel.getgoodys.R
import io.renvanor.common.coroutines.CoroutineContextHolder
import io.renvanor.customer.feature.newchallenge.domain.ChallengeAvailabilityChecker
import io.renvanor.customer.feature.newchallenge.domain.NewChallengeRepository
import io.renvanor.customer.feature.newchallenge.domain.MarkNewChallengeAsViewedUseCase
import io.renvanor.customer.feature.newchallenge.presentation.ChallengeDateFormatter
import io.renvanor.customer.feature.newchallenge.presentation.toDetailsLines
import io.renvanor.customer.feature.newchallenge.tracking.NewChallengeTracker
import io.renvanor.customer.feature.newchallenge.tracking.ChallengeCardViewedEvent
import io.renvanor.customer.feature.newchallenge.tracking.ChallengeTermsButtonClickEvent
import io.renvanor.customer.feature.newchallenge.tracking.ChallengeSourceScreen
import io.renvanor.customer.feature.profile.challenge.ui.components.ChallengeState
import io.renvanor.customer.feature.profile.challenge.ui.components.model.TimeLeft
import io.renvanor.customer.uicore.component.stages.model.Stage
import java.time.Duration
import java.time.Instant
import java.time.LocalDate
import java.time.temporal.ChronoUnit
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.delay
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.update
import kotlinx.coroutines.launch

internal class ChallengeCardViewModel(
    private val dispatcherProvider: CoroutineContextHolder,
    private val challengeEligibility: ChallengeAvailabilityChecker,
    private val challengeRepository: NewChallengeRepository,
    private val formatter: ChallengeDateFormatter,
    private val tracker: NewChallengeTracker,
    private val markViewedUseCase: MarkNewChallengeAsViewedUseCase
) : ViewModel() {

    /**
     * Stays null until the first load reaches the end; early exits never reset it.
     */
    private val _uiState = MutableStateFlow<ChallengeState?>(null)
    val uiState: StateFlow<ChallengeState?> = _uiState

    fun onAction(action: ChallengeAction) {
        when (action) {
            is ChallengeAction.Init -> {
                // Each Init starts its own coroutine and none cancels another, so with repeated
                // Inits the last one to finish sets the state.
                viewModelScope.launch(Dispatchers.IO) {
                    fetchChallenge(action.fromProfile, action.waitForUiAnimation, action.showChallengeInfo)
                }
            }

            ChallengeAction.TermsClickedAction -> {
                viewModelScope.launch(Dispatchers.IO) {
                    // Without an id the click is not tracked at all.
                    val challengeId = challengeRepository.getChallengeId() ?: return@launch
                    tracker.pookie.dispatch(
                        event = ChallengeTermsButtonClickEvent(challengeId, sourceScreen = ChallengeSourceScreen.CHALLENGE_CARD)
                    )
                }
            }
        }
    }

    private suspend fun fetchChallenge(fromProfile: Boolean, waitForUiAnimation: Boolean, showChallengeInfo: Boolean) {
        // The 300 ms pause comes after the data has loaded and before the state is built.
        val challengeCardAnimationDelay = 300L
        val challengeId = challengeRepository.getChallengeId() ?: return

        // Failing eligibility skips both the view event and the data load.
        if (!challengeEligibility()) {
            return
        }

        // The view event is sent before the data fetch, so it is tracked even if the fetch then
        // returns null.
        if (fromProfile) {
            tracker.pookie.dispatch(ChallengeCardViewedEvent(challengeId))
        }

        // Every load passes force = true; a null result ends the load here.
        val challenge = challengeRepository.getChallengeData(challengeId, force = true) ?: return

        if (waitForUiAnimation) {
            delay(challengeCardAnimationDelay)
        }

        // One Stage per step. With totalSteps 5 and completedSteps 2, stages 1 and 2 are completed
        // and 3 to 5 are not. A totalSteps of 0 or less gives an empty range and no stages.
        val stages = (1..challenge.totalSteps).map {
            Stage(
                isCompleted = it <= challenge.completedSteps,
                iconRes = R.drawable.ic_standard_shopping_bag,
                completeIconRes = R.drawable.ic_standard_check
            )
        }

        val state = when {
            // Completed is chosen only when the challenge is completed and its reward delivery
            // instant has passed. A completed challenge whose delivery is still ahead falls to
            // InProgress, with the completed title and no time left.
            challenge.isCompleted && Instant.now() >= challenge.reward.deliveryDate -> {
                ChallengeState.Completed(
                    challengeName = challenge.name,
                    title = when {
                        challenge.isCompleted -> R.string.challenge_card_title_completed
                        challenge.completedSteps > 0 -> R.string.challenge_card_title_uncompleted
                        else -> R.string.challenge_card_title_start
                    },
                    termsAndConditionsLink = challenge.termsAndConditionsLink,
                    promoCode = challenge.reward.promoCode
                )
            }

            else -> {
                ChallengeState.InProgress(
                    challengeName = challenge.name,
                    title = when {
                        // Titles in order: completed, then uncompleted once at least one step is
                        // done, otherwise the start title.
                        challenge.isCompleted -> R.string.challenge_card_title_completed
                        challenge.completedSteps > 0 -> R.string.challenge_card_title_uncompleted

                        else -> R.string.challenge_card_title_start
                    },
                    termsAndConditionsLink = challenge.termsAndConditionsLink,
                    timeLeft = when {
                        // Completed challenges get no countdown.
                        challenge.isCompleted -> null
                        else -> {
                            // The end millis are cut to whole epoch days, which gives a UTC date;
                            // today comes from the default zone. An end three days ahead gives 3,
                            // and a past end gives a negative count.
                            val targetDate = LocalDate.ofEpochDay(Duration.ofMillis(challenge.endDate).toDays())
                            TimeLeft(ChronoUnit.DAYS.between(LocalDate.now(), targetDate).toInt())
                        }
                    },
                    stages = stages,
                    description = if (showChallengeInfo && challenge.isCompleted.not() && challenge.completedSteps == 0 && challenge.infoLines != null) {
                        challenge.toDetailsLines(formatter).joinToString("\n") {
                            it.description
                        }
                    } else {
                        // A null description stays null. For example, with 5 total and 2
                        // completed, {remainingSteps} becomes "3"; the reward day is taken from
                        // the reward's delivery date.
                        challenge.description?.replace("{totalSteps}", challenge.totalSteps.toString())
                            ?.replace("{startDateMonth}", formatter.formatMonthName(Instant.ofEpochMilli(challenge.startDate)))
                            ?.replace("{startDateDay}", formatter.formatDayName(Instant.ofEpochMilli(challenge.startDate)))
                            ?.replace("{endDateDay}", formatter.formatDayName(Instant.ofEpochMilli(challenge.endDate)))
                            ?.replace("{remainingSteps}", (challenge.totalSteps - challenge.completedSteps).toString())
                            ?.replace("{rewardDeliveryDateDay}", formatter.formatDayName(challenge.reward.deliveryDate))
                    }
                )
            }
        }

        // The state is published in one replacement after every field is built.
        _uiState.update { state }
        // Marking as viewed runs in its own coroutine, so the load does not wait for it. It
        // happens only when a state was produced.
        viewModelScope.launch(Dispatchers.Default) {
            markViewedUseCase(true)
        }
    }
}
