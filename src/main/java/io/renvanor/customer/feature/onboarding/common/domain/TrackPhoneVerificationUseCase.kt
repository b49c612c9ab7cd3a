/*
 * Records one phone verification attempt. It reads the sign-up method from the tracker repository
 * and passes it on to the phone verification tracker, together with the caller's screen, country
 * code, success flag and error text.
 */
package io.renvanor.customer.feature.onboarding.common.domain

import io.renvanor.customer.common.tracking.domain.TrackerRepository
import io.renvanor.customer.feature.onboarding.common.tracking.PhoneVerificationTracker

class TrackPhoneVerificationUseCase(
    private val trackerRepository: TrackerRepository,
    private val phoneVerificationTracker: PhoneVerificationTracker,
) {

    suspend fun track(
        sourceScreen: String?,
        countryCode: String,
        success: Boolean,
        errorDescription: String,
    ) {
        // The sign-up method is fetched again on each call, so it matches the repository's value
        // at tracking time. A null sourceScreen is passed on unchanged.
        phoneVerificationTracker.trackPhoneVerification(
            signUpMethod = trackerRepository.getSignUpMethod(),
            sourceScreen = sourceScreen,
            phoneNumberCountryCode = countryCode,
            errorDescription = errorDescription,
            success = success,
        )
    }
}
