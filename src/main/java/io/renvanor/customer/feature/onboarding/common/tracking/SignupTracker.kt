package io.renvanor.customer.feature.onboarding.common.tracking

import io.renvanor.customer.common.tracking.domain.SignInMethod

/**
 * Started needs only the entry point, while completed needs city, country and method from the
 * caller.
 */
interface SignupTracker {
  /**
   * Track Signup activation events.
   * - [trackActivationStarted]
   */
  fun trackActivationCompleted(
    doubleOptIn: Boolean,
    city: String,
    country: String,
    signUpMethod: SignInMethod,
  )

  /**
   * Track Signup activation events.
   * - [trackActivationCompleted]
   */
  fun trackActivationStarted(startedFrom: OnboardingEntryPoint)
}
