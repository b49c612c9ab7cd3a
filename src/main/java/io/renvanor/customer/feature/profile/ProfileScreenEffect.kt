package io.renvanor.customer.feature.profile

import androidx.compose.material.SnackbarHostState
import io.renvanor.customer.feature.profile.challenge.presentation.ChallengeAction
import io.renvanor.customer.feature.profile.challenge.presentation.ChallengeCardViewModel
import io.renvanor.customer.feature.profile.summary.presentation.ProfileSummaryViewModel
import kotlinx.coroutines.flow.collectLatest

/**
 * Both requests are sent before collecting, because collectLatest suspends this function until the
 * event flow completes or the caller is cancelled; a newer event cancels a snackbar still showing.
 */
internal suspend fun ProfileScreenEffect(
    summaryViewModel: ProfileSummaryViewModel,
    challengeCardViewModel: ChallengeCardViewModel,
    scaffoldState: SnackbarHostState,
) {
    summaryViewModel.handleIntent(ProfileSummaryViewModel.ProfileSummaryIntent.LoadSummary)
    challengeCardViewModel.onAction(
        ChallengeAction.InitAction(
            fromProfile = true,
            waitForUiAnimation = true,
            showChallengeInfo = false,
        ),
    )
    // The snackbar shows the class name of the emitted snackbar event.
    summaryViewModel.snackbarEvents.collectLatest { scaffoldState.showSnackbar(it::class.java.name) }
}
