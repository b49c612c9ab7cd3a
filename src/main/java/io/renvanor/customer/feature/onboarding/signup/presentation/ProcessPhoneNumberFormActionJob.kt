/*
 * Checks the stored phone number against the dialing prefix of the selected country. It writes the
 * resulting error and validity into the form through updateForm. Only when the number is valid
 * does it forward the wrapped PhoneNumberAction to handleAction.
 */
package io.renvanor.customer.feature.onboarding.signup.presentation

class ProcessPhoneNumberFormActionJob(
    private val viewModel: SignupViewModel,
    private val action: SignupAction.PhoneNumberAction,
) {
    suspend fun run() {
        // Returns without any update when the state is not Content.
        val phoneNumberFormSignup = (viewModel.state.value as? SignupState.Content ?: return).phoneNumberFormState
        val phoneNumberForm = phoneNumberFormSignup.phoneNumberForm
        val phoneNumber = phoneNumberForm.phoneNumber
        val currentState = viewModel.state.value as? SignupState.Content ?: return
        val dialingPrefix = currentState.phoneNumberFormState.phoneNumberForm.country.dialingPrefix

        // validate returns null when the number passes, otherwise the error that is stored on the
        // form; a null phone number is checked as null text.
        val phoneNumberError = viewModel
            .phoneValidator
            .validate(dialingPrefix, phoneNumber?.text)
        val phoneNumberValid = viewModel
            .phoneValidator
            .validate(dialingPrefix, phoneNumber?.text) == null

        viewModel.updateForm(
            state = currentState,
            phoneNumberError = phoneNumberError,
            phoneNumberValid = phoneNumberValid,
        )

        // Only a valid number lets the action go on.
        if (phoneNumberValid) {
            viewModel.handleAction(action)
        }
    }
}
