/*
 * A function object that returns a ChallengeDetailsLine's description, usable anywhere a
 * (ChallengeDetailsLine) -> String is expected.
 */
package io.renvanor.customer.feature.profile.challenge.ui.components

import io.renvanor.customer.feature.newchallenge.presentation.ChallengeDetailsLine

internal object ChallengeNameSelector : (ChallengeDetailsLine) -> String {
    override fun invoke(details: ChallengeDetailsLine) = details.description
}
