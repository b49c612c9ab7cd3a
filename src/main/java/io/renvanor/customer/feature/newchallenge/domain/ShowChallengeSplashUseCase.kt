package io.renvanor.customer.feature.newchallenge.domain

/** The names the onboarding view models and the view-model factory use for [ShowChallengeSplashUseCase]. */
typealias ChallengeCheckUseCase = ShowChallengeSplashUseCase
typealias NewChallengeRefresher = ShowChallengeSplashUseCase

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

    /** The names the welcome and sign-up view models ask under. */
    suspend fun check() = invoke()
    suspend fun hasChallenge() = invoke()
}
