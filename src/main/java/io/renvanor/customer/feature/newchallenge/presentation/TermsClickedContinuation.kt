/*
 * On a terms click, tracks a terms event with the info screen as its source, then sends a web-view
 * effect for the terms URL.
 */
package io.renvanor.customer.feature.newchallenge.presentation

import io.renvanor.customer.feature.newchallenge.tracking.ChallengeSourceScreen
import io.renvanor.customer.feature.newchallenge.tracking.ChallengeTermsButtonClickEvent
import io.renvanor.customer.feature.newchallenge.tracking.PookieChallengeTracker

internal suspend fun NewChallengeInfoViewModel.handleTermsClicked() {
    val challengeId = challengeRepository.getStoredChallengeId()
    // Without a stored id, tracking is skipped, but the navigation below still runs.
    if (challengeId != null) {
        (tracker as PookieChallengeTracker).analytics.track(
            ChallengeTermsButtonClickEvent(
                challengeId = challengeId,
                sourceScreen = ChallengeSourceScreen.CHALLENGE_INFO
            )
        )
    }

    // The URL is read from the current state, so nothing is sent before initializeChallengeInfo
    // fills it or if the challenge has no link.
    val url = uiState.value.termsUrl
    if (url != null) {
        actionChannel.trySend(NewChallengeEffect.NavigationEffect.ToWebView(url))
    }
}
