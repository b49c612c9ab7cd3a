/*
 * Declares one call that reports a successful login with method, city and country.
 */
package io.renvanor.customer.feature.onboarding.common.tracking

import io.renvanor.customer.common.tracking.domain.SignInMethod

/**
 * Track Authentication failed events.
 */
interface LoginErrorTracker {
  fun trackLoginSuccess(signUpMethod: SignInMethod, city: String, country: String)

}
