/*
 * Sends the activation-completed analytics: it derives a double opt-in flag from the current
 * profile, reads the stored sign-up method, reports both with city and country to the signup
 * tracker, and fires an Adjust event. The stored sign-in method is cleared last, after it has been
 * read.
 */
package io.renvanor.customer.feature.onboarding.common.domain

import io.renvanor.customer.common.tracking.domain.TrackerRepository
import io.renvanor.customer.customerrepository.domain.CustomerRepository
import io.renvanor.customer.feature.onboarding.common.tracking.SignupTracker
import io.renvanor.customer.tracking.adjust.AdjustTracker

internal class TrackActivationCompletedUseCase (
    private val trackerRepository: TrackerRepository,
    private val customerRepository: CustomerRepository,
    private val onboardingTracker: SignupTracker,
    private val adjustTracker: AdjustTracker
) {

    suspend fun track(country: String, city: String) {

        // This is true only when both flags are explicitly true. A missing profile or a null flag
        // yields false.
        val isActivationCompleted = customerRepository.getCurrentProfile()?.let { user ->
            user.isSubscribeAccepted == true && user.areSurveysAccepted == true
        } ?: false

        val signInMethod = trackerRepository.getSignUpMethod()

        onboardingTracker.trackActivationCompleted(
            doubleOptIn = isActivationCompleted,
            city = city,
            country = country,
            signUpMethod = signInMethod
        )

        AdjustTracker.trackAdjustEvent(
            adjustEvent = AdjustTracker.createEvent(1)
        )
        // Clearing happens after getSignUpMethod, because swapping the two would report a cleared
        // method.
        trackerRepository.clearSignInMethod()
    }
}
