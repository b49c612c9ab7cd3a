/*
 * Routes the profile summary's one-off events to screen actions. Each value from the view model's
 * events flow is matched to one callback, which shows a snackbar, reloads data or clears the
 * dialog. invoke wires those callbacks to the summary view model, the challenge card view model
 * and a snackbar host, and suspends while the flow is collected.
 */
package io.renvanor.customer.feature.profile

import androidx.compose.material.SnackbarHostState
import io.renvanor.customer.feature.profile.challenge.presentation.ChallengeAction
import io.renvanor.customer.feature.profile.challenge.presentation.ChallengeCardViewModel
import io.renvanor.customer.feature.profile.summary.presentation.ProfileSummaryViewModel
import kotlinx.coroutines.coroutineScope
import kotlinx.coroutines.flow.FlowCollector
import kotlinx.coroutines.launch

internal object ProfileSummaryEventsCollector {

    /**
     * The profile screen's summary events: messages show on its snackbar host, a retry reloads the
     * summary and the challenge card, and closing clears the open dialog.
     */
    suspend operator fun invoke(
        summaryViewModel: ProfileSummaryViewModel,
        challengeCardViewModel: ChallengeCardViewModel,
        snackbarHostState: SnackbarHostState,
    ) = coroutineScope {
        // Runs inside coroutineScope so each snackbar can be launched as a child. emit returns
        // without waiting for the snackbar to be dismissed, and invoke does not return until every
        // launched snackbar has finished. A retry first refreshes the summary, then starts the
        // challenge card again without waiting for the UI animation.
        summaryViewModel.collectSummaryEvent(
        onErrorMessage = { launch { snackbarHostState.showSnackbar(it) } },
        onRetryClick = {
            summaryViewModel.handleAction(ProfileSummaryViewModel.Action.Refresh)
            challengeCardViewModel.onAction(ChallengeAction.Init(fromProfile = true, waitForUiAnimation = false, showChallengeInfo = false))
        },
        onCloseClick = { summaryViewModel.handleAction(ProfileSummaryViewModel.Action.ClearDialog) },
        onMessageShown = { launch { snackbarHostState.showSnackbar(it) } },
        )
    }

    /**
     * Adapts the four callbacks to a FlowCollector. The flow calls emit once per event, in order,
     * and waits for it to return before delivering the next.
     */
    class ProfileSummaryActionCollector(
        private val onErrorMessage: (String) -> Unit,
        private val onRetryClick: () -> Unit,
        private val onCloseClick: () -> Unit,
        private val onMessageShown: (String) -> Unit,
    ) : FlowCollector<ProfileSummaryViewModel.ProfileSummaryEvent> {
        override suspend fun emit(action: ProfileSummaryViewModel.ProfileSummaryEvent) {
            // Error and shown-message events pass their message text on; retry and close pass
            // nothing.
            when (action) {
                is ProfileSummaryViewModel.ProfileSummaryEvent.ErrorMessage -> onErrorMessage(action.message)
                is ProfileSummaryViewModel.ProfileSummaryEvent.RetryClick -> onRetryClick()
                is ProfileSummaryViewModel.ProfileSummaryEvent.CloseClick -> onCloseClick()
                is ProfileSummaryViewModel.ProfileSummaryEvent.MessageShown -> onMessageShown(action.message)
            }
        }
    }

    /**
     * Declared inside the object, so it can be called only where ProfileSummaryEventsCollector is
     * in scope as a receiver, as in invoke.
     */
    suspend fun ProfileSummaryViewModel.collectSummaryEvent(
        onErrorMessage: (String) -> Unit,
        onRetryClick: () -> Unit,
        onCloseClick: () -> Unit,
        onMessageShown: (String) -> Unit,
    ) {
        // Builds a fresh collector for each call and suspends until the events flow completes or
        // the calling coroutine is cancelled.
        events.collect(
            collector = ProfileSummaryActionCollector(
                onErrorMessage = onErrorMessage,
                onRetryClick = onRetryClick,
                onCloseClick = onCloseClick,
                onMessageShown = onMessageShown,
            ),
        )
    }
}
