/*
 * Runs phone sign-in as a suspending extension of the view model. It turns loading on, tracks the
 * phone method from the launch screen, verifies the full number from the form state and routes the
 * result. Success onboards the customer with the returned token, and a pending check sends a phone
 * verification event. Failures either report and show an error dialog or show an invalid-phone
 * message, while an unverified result does nothing before loading is turned off.
 */
package io.renvanor.customer.feature.onboarding.welcome.presentation

import androidx.lifecycle.viewModelScope
import io.renvanor.customer.feature.onboarding.common.domain.VerifyPhoneUseCase
import io.renvanor.customer.common.tracking.domain.SignInMethod
import io.renvanor.customer.feature.onboarding.common.tracking.OnboardingEntryPoint
import kotlinx.coroutines.launch

public suspend fun WelcomeViewModel.verifyPhoneNumber() {

    setLoading(true)

    val socialSignInMethod = SignInMethod.Phone

    welcomeRepository.track(socialSignInMethod, OnboardingEntryPoint.LaunchScreen)

    // The form must yield a full number, because the !! throws on null, so input has to be
    // complete before this runs.
    val phoneNumber =
        state.value.phoneNumberFormState.phoneNumberForm.getFullPhoneNumber()!!

    val phoneNumberResult = verifyPhoneUseCase.verify(phoneNumber)

    when (phoneNumberResult) {
        is VerifyPhoneUseCase.VerifyResult.Success -> {
            onboardCustomer(phoneNumberResult.firebaseAccessToken, socialSignInMethod)
        }

        is VerifyPhoneUseCase.VerifyResult.Pending -> {
            eventChannel.trySend(
                ToPhoneVerification(
                    phoneNumber
                )
            )
        }

        is VerifyPhoneUseCase.VerifyResult.Failure ->
            when (phoneNumberResult) {
                is VerifyPhoneUseCase.VerifyResult.Failure.GenericError -> {
                    // A null exception message becomes an empty string, which is used for both the
                    // reported error and the dialog.
                    val errorMessage =
                        phoneNumberResult.exception.message ?: ""
                    loginErrorTracker.reportLoginError(
                        signUpMethod = socialSignInMethod,
                        loginErrorType = 1,
                        errorDescription = errorMessage
                    )
                    dialogState.value = WelcomeState.ErrorDialogState.PhoneErrorDialog(
                        errorDescription = errorMessage
                    )
                }

                is VerifyPhoneUseCase.VerifyResult.Failure.PhoneError -> {
                    // Because this is launched rather than awaited, setLoading(false) below can
                    // run before the error appears.
                    val errorMessageResId: Int? = phoneNumberResult.errorMessage
                    // Shows the invalid phone error off the current coroutine
                    viewModelScope.launch(dispatcherProvider.default) {
                        showInvalidPhoneError(errorMessageResId)
                    }
                }
            }

        is VerifyPhoneUseCase.VerifyResult.Unverified -> Unit

        else -> throw IllegalStateException("VerifyPhoneUseCase.VerifyResult not handled: $phoneNumberResult")
    }

    setLoading(false)
}
