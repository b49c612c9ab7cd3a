/*
 * Inputs the challenge card view model accepts: an Init with three load flags, and a terms click.
 */
package io.renvanor.customer.feature.profile.challenge.presentation

sealed class ChallengeAction {

    data class Init(
        val fromProfile: Boolean,
        val waitForUiAnimation: Boolean,
        val showChallengeInfo: Boolean
    ) : ChallengeAction()

    object TermsClickedAction : ChallengeAction()
}
