/*
 * Suspends collecting loginRepository.authState() until that flow ends or the caller is cancelled,
 * feeding each outcome to VerifyPhoneResultCollector.
 */
package io.renvanor.customer.feature.profile.phoneverification

object VerifyPhoneResultObserver {

    suspend fun PhoneVerificationExistingUserViewModel.observeVerifyPhoneResult() {
        loginRepository
            .authState()
            .collect(VerifyPhoneResultCollector(viewModel = this))
    }
}
