package io.renvanor.customer.feature.onboarding.common.tracking

import io.renvanor.customer.common.tracking.domain.SignInMethod

/** The name the new user's phone-verification view model use for [PhoneVerificationTracker]. */
typealias OnboardingTracker = PhoneVerificationTracker

/**
 * Track phone number validation events.
 */
interface PhoneVerificationTracker {
  /**
   * @param sourceScreen Name of the screen the tracking occured from.
   */
  fun trackPhoneVerification(
    signUpMethod: SignInMethod?,
    sourceScreen: String?,
    phoneNumberCountryCode: String,
    errorDescription: String,
    success: Boolean,
  )
}
