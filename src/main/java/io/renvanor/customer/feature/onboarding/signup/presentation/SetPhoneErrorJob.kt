/*
 * Writes the given error into the phone number form of a Content state and marks the form invalid,
 * replacing the whole state value; any other state is left unchanged.
 */
package io.renvanor.customer.feature.onboarding.signup.presentation

class SetPhoneErrorJob(
    private val viewModel: SignupViewModel,
    private val phoneError: Int?,
) {
    suspend fun run() {
        val contentState = viewModel.state.value as? SignupState.Content ?: return
        val phoneNumberFormSignup = contentState.phoneNumberFormState
        val phoneNumberForm = phoneNumberFormSignup.phoneNumberForm
        // isValid is set to false even when phoneError is null.
        viewModel.state.value = contentState.copy(
            phoneNumberFormState = phoneNumberFormSignup.copy(
                phoneNumberForm =
                    phoneNumberForm.copy(
                        phoneNumberErrorMessage = phoneError,
                        isValid = false,
                    )
            )
        )
    }
}
