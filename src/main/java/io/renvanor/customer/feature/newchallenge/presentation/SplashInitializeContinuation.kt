package io.renvanor.customer.feature.newchallenge.presentation

internal suspend fun NewChallengeSplashViewModel.initializeSplash() {
    val challengeId = challengeRepository.getChallengeId()

    // Nothing is fetched without a stored id; the fetched challenge is discarded.
    if (challengeId != null) {
        challengeRepository.getChallengeData(challengeId = challengeId, force = true)
    }
}
