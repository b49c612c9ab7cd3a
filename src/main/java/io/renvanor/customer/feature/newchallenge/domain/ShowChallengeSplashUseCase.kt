package io.renvanor.customer.feature.newchallenge.domain

class ShowChallengeSplashUseCase(private val repository: NewChallengeRepository, private val challengeAvailabilityChecker: NewChallengeAvailableUseCase) {

    /**
     * The splash shows only when a challenge is available and its splash is not yet viewed.
     */
    suspend operator fun invoke(): Boolean {
        if (!challengeAvailabilityChecker()) {
            return false
        }
        return !repository.isNewChallengeSplashViewed()
    }
}
