/*
 * Reports a successful login with the sign-in method and the city and country of the saved
 * address.
 */
package io.renvanor.customer.feature.onboarding.common.domain

import io.renvanor.customer.common.tracking.domain.SignInMethod
import io.renvanor.customer.customerrepository.domain.CustomerRepository
import io.renvanor.customer.feature.onboarding.common.tracking.LoginErrorTracker

class TrackLoginSuccessUseCase(
    private val customerRepository: CustomerRepository,
    private val onboardingTracker: LoginErrorTracker
) {

    suspend fun trackLoginSuccess(signUpMethod: SignInMethod) {

        val address = customerRepository.getAddress()

        // Without a saved address nothing is tracked. The country is sent by its name property.
        address?.let {
            onboardingTracker.trackLoginSuccess(
                signUpMethod = signUpMethod,
                city = address.city,
                country = address.country.name
            )
        }
    }
}
