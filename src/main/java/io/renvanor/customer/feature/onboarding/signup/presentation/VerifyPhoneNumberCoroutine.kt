/*
 * Verifies the entered phone number while loading is shown, then reacts to the result. Verified or
 * dismissed numbers continue past the phone step, and pending ones open the verification screen.
 * Phone errors show an inline message or an error effect.
 */
package io.renvanor.customer.feature.onboarding.signup.presentation

import androidx.compose.foundation.text.j2
import io.renvanor.customer.customerrepository.domain.model.MissingField
import io.renvanor.customer.feature.onboarding.common.domain.VerifyPhoneUseCase.VerifyResult
import kotlinx.coroutines.launch

internal suspend fun SignupViewModel.verifyPhoneNumber(action: SignupAction) {
    setLoading(isLoading = true)

    val existingContent = state.value as SignupState.Content
    // The !! throws if no full number can be built from the form.
    val fullPhoneNumber = existingContent.phoneNumberFormState.phoneNumber.fullPhoneNumber()!!

    when (val result = verifyPhoneUseCase.verify(fullPhoneNumber)) {
        is VerifyResult.Success,
        is VerifyResult.Dismissed -> {
            // Cleared here because the return skips the final reset.
            setLoading(isLoading = false)
            proceedFromMissing(MissingField.PHONE_NUMBER, action)
            return
        }

        is VerifyResult.Pending ->
            navigation.trySend(SignupNavigation.NavigationTarget.ToPhoneVerification(fullPhoneNumber))

        is VerifyResult.Unverified -> {
        }

        is VerifyResult.PhoneError -> {
            when (result) {
                is VerifyResult.PhoneError.InvalidPhoneNumber -> {
                    val errorMessageResId: Int? = result.errorMessageResId
                    // Launched without waiting, so loading is reset below before the error update
                    // may run.
                    j2.n(this).launch(dispatcherProvider.default) {
                        updatePhoneNumberError(errorMessageResId)
                    }
                }

                is VerifyResult.PhoneError.GenericError ->
                    signupEffect.value = PhoneVerificationErrorState
            }
        }
    }

    setLoading(isLoading = false)
}
