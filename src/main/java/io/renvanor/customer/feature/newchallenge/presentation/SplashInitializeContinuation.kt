/*
 * Force-refreshes the stored challenge when an id exists and discards the result; with no id it
 * does nothing.
 */
package io.renvanor.customer.feature.newchallenge.presentation

internal suspend fun NewChallengeSplashViewModel.initializeSplash() {
    val challengeId = challengeRepository.getStoredChallengeId()

    if (challengeId != null) {
        challengeRepository.getChallenge(challengeId = challengeId, forceRefresh = true)
    }
}
