package io.renvanor.customer.feature.profile

import io.renvanor.customer.feature.profile.summary.presentation.ProfileSummaryViewModel
import kotlinx.coroutines.flow.FlowCollector

internal object ProfileSummaryEventsCollector {

    /**
     * Routes each summary event type to its matching callback, passing the message text for the
     * error and message-shown events.
     */
    class ProfileSummaryActionCollector(
        private val onErrorMessage: (String) -> Unit,
        private val onRetryClick: () -> Unit,
        private val onCloseClick: () -> Unit,
        private val onMessageShown: (String) -> Unit,
    ) : FlowCollector<ProfileSummaryViewModel.ProfileSummaryEvent> {
        override suspend fun emit(action: ProfileSummaryViewModel.ProfileSummaryEvent) {
            when (action) {
                is ProfileSummaryViewModel.ProfileSummaryEvent.ErrorMessage -> onErrorMessage(action.message)
                is ProfileSummaryViewModel.ProfileSummaryEvent.RetryClick -> onRetryClick()
                is ProfileSummaryViewModel.ProfileSummaryEvent.CloseClick -> onCloseClick()
                is ProfileSummaryViewModel.ProfileSummaryEvent.MessageShown -> onMessageShown(action.message)
            }
        }
    }

    /**
     * Suspends while events keeps emitting; events are handled one at a time, each callback
     * finishing before the next event is taken.
     */
    suspend fun ProfileSummaryViewModel.collectSummaryEvent(
        onErrorMessage: (String) -> Unit,
        onRetryClick: () -> Unit,
        onCloseClick: () -> Unit,
        onMessageShown: (String) -> Unit,
    ) {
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
