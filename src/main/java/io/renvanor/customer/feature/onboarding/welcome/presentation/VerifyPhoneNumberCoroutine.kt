package io.renvanor.customer.feature.onboarding.welcome.presentation

import androidx.lifecycle.viewModelScope
import io.renvanor.customer.feature.onboarding.common.domain.VerifyPhoneUseCase
import io.renvanor.customer.common.tracking.domain.SignInMethod
import kotlinx.coroutines.launch

public suspend fun WelcomeViewModel.verifyPhoneNumber() {

    setLoading(true)

    val socialSignInMethod = SignInMethod.Phone

    // Saved before verifying, so it is kept even when verification fails.
    loginRepository.saveSignInMethod(socialSignInMethod)

    // The form must already hold a number here; null throws NullPointerException.
    val phoneNumber =
        state.value.phoneNumberFormState.phoneNumberForm.phoneNumber()!!

    val phoneNumberResult = verifyPhoneUseCase.verify(phoneNumber)

    when (phoneNumberResult) {
        is VerifyPhoneUseCase.Result.Success -> {
            authenticate(
                accessToken = phoneNumberResult.accessToken,
                signInMethod = socialSignInMethod
            )
        }

        is VerifyPhoneUseCase.Result.Pending -> {
            // Pending hands the same number to the verification screen.
            effects.post(
                ToPhoneVerificationEffect(
                    phoneNumber
                )
            )
        }

        is VerifyPhoneUseCase.Result.PhoneError ->
            when (phoneNumberResult) {
                is VerifyPhoneUseCase.Result.PhoneError.GenericError -> {
                    // A null exception message becomes an empty string for both tracking and the
                    // dialog.
                    val errorMessage =
                        phoneNumberResult.exception.message ?: ""
                    loginErrorTracker.reportLoginError(
                        signInMethod = socialSignInMethod,
                        errorCode = 1,
                        errorMessage = errorMessage
                    )
                    errorState.value = WelcomeState.ErrorDialogState.PhoneErrorDialog(
                        message = errorMessage
                    )
                }

                is VerifyPhoneUseCase.Result.PhoneError.InvalidPhoneNumber -> {
                    val errorMessageResId: Int? = phoneNumberResult.errorMessageResId
                    // Shows the invalid phone error off the current coroutine
                    viewModelScope.launch(dispatcherProvider.default) {
                        showInvalidPhoneError(errorMessageResId)
                    }
                }
            }

        is VerifyPhoneUseCase.Result.Unverified -> Unit

        else -> throw IllegalStateException("VerifyPhoneUseCase.Result not handled: $phoneNumberResult")
    }

    // Reached after every handled result; the unhandled branch throws first, leaving loading on.
    setLoading(false)
}
