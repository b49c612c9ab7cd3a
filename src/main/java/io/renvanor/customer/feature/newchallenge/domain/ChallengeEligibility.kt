/*
 * Three eligibility outcomes: no challenge, eligible with a challenge id, or unavailable; sealed
 * so when-expressions stay exhaustive.
 */
package io.renvanor.customer.feature.newchallenge.domain

sealed class ChallengeEligibility {
    sealed class ChallengeAvailable : ChallengeEligibility() {
        object NoChallenge : ChallengeAvailable()
        data class Eligible(val challengeId: String) : ChallengeAvailable()
    }

    object ChallengeUnavailable : ChallengeEligibility()
}
