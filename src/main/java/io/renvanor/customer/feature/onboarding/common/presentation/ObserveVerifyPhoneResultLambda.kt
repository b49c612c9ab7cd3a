/*
 * Forwards each auth state from loginRepository to the result handler, with loading switched on
 * around each call.
 */
package io.renvanor.customer.feature.onboarding.common.presentation

private suspend fun PhoneVerificationNewUserViewModel.observeVerifyPhoneResult() {
    loginRepository.authState().collect {
        setLoading(true)
        onVerifyPhoneResultChanged(it)
        setLoading(false)
    }
}
