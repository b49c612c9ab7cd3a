/*
 * Starts the profile screen's loads, then turns the summary view model's snackbar events into
 * snackbar messages until the flow completes or the caller's coroutine is cancelled.
 */
package io.renvanor.customer.feature.profile

import android.content.Context
import androidx.compose.material.SnackbarHostState
import com.dravirel.getgoodys.R
import io.renvanor.customer.core.snackbar.SnackbarEvent
import io.renvanor.customer.feature.profile.challenge.presentation.ChallengeAction
import io.renvanor.customer.feature.profile.challenge.presentation.ChallengeCardViewModel
import io.renvanor.customer.feature.profile.summary.presentation.ProfileSummaryViewModel
import kotlinx.coroutines.flow.collectLatest

internal suspend fun ProfileScreenEffect(
    summaryViewModel: ProfileSummaryViewModel,
    challengeCardViewModel: ChallengeCardViewModel,
    scaffoldState: SnackbarHostState,
    context: Context,
) {
    // Both requests go out before collection begins, because collectLatest below does not return
    // while the flow is active.
    summaryViewModel.handleIntent(ProfileSummaryViewModel.ProfileSummaryIntent.LoadSummary)
    // Opened from the profile with waitForUiAnimation set, unlike the retry path in
    // ProfileSummaryEventsCollector.
    challengeCardViewModel.onAction(
        ChallengeAction.InitAction(
            fromProfile = true,
            waitForUiAnimation = true,
            showChallengeInfo = false,
        ),
    )
    // The snackbar shows the text of the emitted snackbar event: a connection error or another error.
    summaryViewModel.snackbarEvents.collectLatest {
        // The text is a string resource chosen by event: SnackbarEvent.Dismissed gives the
        // connection error, and any other event gives the generic one. collectLatest cancels a
        // showSnackbar still waiting when the next event arrives.
        scaffoldState.showSnackbar(
            context.getString(if (it == SnackbarEvent.Dismissed) R.string.common_error_connection else R.string.common_error_something_wrong)
        )
    }
}
