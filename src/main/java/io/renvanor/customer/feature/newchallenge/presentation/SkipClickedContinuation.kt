package io.renvanor.customer.feature.newchallenge.presentation

import io.renvanor.customer.feature.newchallenge.tracking.ChallengeSkipButtonClickedEvent

internal suspend fun NewChallengeInfoViewModel.handleSkipClicked() {
    tracker.pookie.dispatch(ChallengeSkipButtonClickedEvent())
    markChallengeViewed(true)
    // trySend never suspends; if the channel cannot take the effect, it is dropped.
    actionChannel.trySend(NewChallengeEffect.NavigationEffect.CloseEffect)
}
