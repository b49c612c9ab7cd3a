/*
 * On a skip click, tracks the event, marks the challenge as viewed, then asks for the screen to
 * close.
 */
package io.renvanor.customer.feature.newchallenge.presentation

import io.renvanor.customer.feature.newchallenge.tracking.ChallengeSkipButtonClickedEvent
import io.renvanor.customer.feature.newchallenge.tracking.PookieChallengeTracker

internal suspend fun NewChallengeInfoViewModel.handleSkipClicked() {
    (tracker as PookieChallengeTracker).analytics.track(ChallengeSkipButtonClickedEvent())
    markChallengeViewed(true)
    // trySend returns at once without suspending.
    actionChannel.trySend(NewChallengeEffect.NavigationEffect.CloseEffect)
}
