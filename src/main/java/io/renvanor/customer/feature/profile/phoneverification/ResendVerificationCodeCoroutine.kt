/*
 * Re-checks the phone number kept in the view model's state by passing it to
 * loginRepository.checkPhoneNumber.
 */
package io.renvanor.customer.feature.profile.phoneverification

object ResendVerificationCodeCoroutine {
    suspend fun PhoneVerificationExistingUserViewModel.run() {
        loginRepository.checkPhoneNumber(
            phoneNumber = mutableState.value.phoneNumber
        )
    }
}
