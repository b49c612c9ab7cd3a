package io.renvanor.customer.feature.onboarding.welcome.domain

import io.renvanor.customer.common.tracking.domain.SignInMethod
import io.renvanor.customer.common.tracking.domain.TrackerRepository
import io.renvanor.customer.feature.onboarding.common.tracking.OnboardingEntryPoint
import io.renvanor.customer.feature.onboarding.common.tracking.SignupTracker

/**
 * Saves the sign-in method and thereafter tracks that activation started from the given entry point.
 */
class TrackActivationStartedUseCase(
    private val trackerRepository: TrackerRepository,
    private val tracker: SignupTracker,
) {
    /**
     * Saving suspends first, so the activation event is only tracked after the sign-in method was
     * saved without throwing.
     */
    suspend fun track(signInMethod: SignInMethod, entryPoint: OnboardingEntryPoint) {
        trackerRepository.saveSignInMethod(signInMethod)
        tracker.trackActivationStarted(entryPoint)
    }
}
