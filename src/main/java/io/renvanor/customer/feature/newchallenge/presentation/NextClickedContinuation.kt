/*
 * On a next click, tracks a card-button event, stores a profile deep link on the parser, then
 * closes the screen.
 */
package io.renvanor.customer.feature.newchallenge.presentation

import android.net.Uri
import io.renvanor.customer.feature.newchallenge.tracking.ChallengeViewCardButtonClickedEvent
import io.renvanor.customer.feature.newchallenge.tracking.PookieChallengeTracker

internal suspend fun NewChallengeInfoViewModel.handleNextClicked() {
    (tracker as PookieChallengeTracker).analytics.track(ChallengeViewCardButtonClickedEvent())
    val uri =
        Uri.parse("exampleapp://profile")
    deeplinkParser.deeplinkUri = uri
    // send suspends until the channel accepts the effect.
    actionChannel.send(NewChallengeEffect.NavigationEffect.CloseEffect)
}
