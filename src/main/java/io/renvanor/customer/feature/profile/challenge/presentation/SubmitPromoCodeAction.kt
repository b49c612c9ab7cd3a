/*
 * Turns a string callback into a no-argument handler that passes the captured challenge's
 * terms-and-conditions link to it.
 */
package io.renvanor.customer.feature.profile.challenge.presentation

import io.renvanor.customer.feature.profile.challenge.ui.components.ChallengeState

internal class SubmitPromoCodeAction(
    val onPromoCode: (String) -> Unit,
    val challengeInfo: ChallengeState
) : () -> Unit {
    override fun invoke() {
        onPromoCode(challengeInfo.termsAndConditionsLink)
    }
}
