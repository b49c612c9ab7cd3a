/*
 * Runs one sign-in attempt with the entered code through the view model's login repository and
 * maps the result back onto the view model. Depending on the result, it calls error handlers,
 * updates state and dialogs, shows a snackbar or emits an effect. It keeps no state of its own:
 * every change goes through the view model passed in. The loading flag is raised before the call
 * and lowered after it.
 */
package io.renvanor.customer.feature.onboarding.common.presentation

import androidx.compose.ui.text.input.TextFieldValue
import com.dravirel.getgoodys.R
import io.renvanor.customer.common.tracking.domain.SignInMethod
import io.renvanor.customer.core.snackbar.SnackbarEvent
import io.renvanor.customer.feature.onboarding.common.domain.SignInResult
import io.renvanor.customer.feature.onboarding.common.tracking.LoginErrorTrackerImpl

class LoginWithVerificationCodeEffect(
    private val viewModel: PhoneVerificationNewUserViewModel,
    private val codeInput: TextFieldValue
) {
    suspend operator fun invoke() {
        viewModel.setLoading(true)
        // Success, InProgress and the error subtypes are matched here; any other result falls to
        // the empty else and only clears loading.
        when (val signInResult: SignInResult =
            viewModel.loginRepository.loginWithEmail(codeInput.a_7.b_5)) {
            is SignInResult.SignInError -> {
                when (signInResult) {
                    is SignInResult.SignInError.InvalidCredentials -> {
                        // For a wrong code, after the shared error handling, the wrong-code
                        // message id is stored in verificationCodeErrorMessage and the rest of the
                        // state is kept.
                        viewModel.handleVerificationError("wrong_code", false)
                        val stringResId: Int = R.string.phone_verification_error_wrong_code
                        val stateFlow = viewModel._state
                        stateFlow.value = stateFlow.value.copy(
                            verificationCodeErrorMessage = stringResId
                        )
                    }
                    is SignInResult.SignInError.PhoneNumberAlreadyUsed -> {
                        viewModel.handleAlreadyUsed(signInResult)
                    }
                    is SignInResult.SignInError.NullCodeSentInfo -> {
                        // Shows a snackbar and emits ShowLoading through effects; no error dialog
                        // is set on this path.
                        viewModel.snackbarManager.show(SnackbarEvent.Shown)
                        viewModel.effects.x(
                            PhoneVerificationEffect.RouteEffect.ShowLoading
                        )
                    }
                    else -> {
                        // Any other sign-in error gets generic handling, then a tracker report
                        // (with an empty string when the exception has no message), then the
                        // unknown-error dialog.
                        viewModel.handleUnknownError(false)
                        val message: String = signInResult.firebaseException.message ?: ""
                        (viewModel.loginErrorTracker as LoginErrorTrackerImpl).reportLoginError(
                            SignInMethod.Phone,
                            1,
                            message
                        )
                        viewModel.setDialogState(PhoneVerificationDialogState.Error.Unknown)
                    }
                }
            }
            is SignInResult.Success -> {
                viewModel.handleLoginSuccess(signInResult.firebaseAccessToken)
            }
            is SignInResult.InProgress -> {
                viewModel.showInProgress()
            }
            else -> {}
        }
        // Clears the loading flag after whichever branch ran, including the empty else.
        viewModel.setLoading(false)
    }
}
