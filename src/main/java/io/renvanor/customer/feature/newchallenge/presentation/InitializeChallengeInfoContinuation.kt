/*
 * Refreshes challenges with force, then loads the stored challenge into the info screen's state
 * and tracks a screen-view event for its id.
 */
package io.renvanor.customer.feature.newchallenge.presentation

import io.renvanor.customer.feature.newchallenge.tracking.ChallengeInfoScreenViewedEvent
import io.renvanor.customer.feature.newchallenge.tracking.PookieChallengeTracker
import kotlinx.coroutines.flow.update

internal suspend fun NewChallengeInfoViewModel.initializeChallengeInfo() {
    challengeRepository.refreshChallenges(forceRefresh = true)
    // With no stored id this returns early, so the state keeps its defaults: no lines and no terms
    // URL.
    val challengeId = challengeRepository.getStoredChallengeId() ?: return
    challengeRepository.saveChallengeId(challengeId)
    (tracker as PookieChallengeTracker).analytics.track(ChallengeInfoScreenViewedEvent(challengeId))

    val challenge = challengeRepository.getChallenge(challengeId) ?: return
    val lines = challenge.toDetailsLines(dateFormatter)
    // The lambda ignores the previous state and replaces it entirely.
    _uiState.update {
        NewChallengeInfoViewState(
            detailsLines = lines,
            termsUrl = challenge.termsAndConditionsLink
        )
    }
}
