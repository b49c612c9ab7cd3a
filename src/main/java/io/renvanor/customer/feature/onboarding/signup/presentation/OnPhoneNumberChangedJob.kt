/*
 * Stores a newly typed phone number in the form of a Content state. It then passes the same value
 * to validatePhoneNumber and finally calls refreshValidation.
 */
package io.renvanor.customer.feature.onboarding.signup.presentation

import androidx.compose.ui.text.input.TextFieldValue
import kotlinx.coroutines.flow.update

class OnPhoneNumberChangedJob(
    private val viewModel: SignupViewModel,
    private val phoneNumber: TextFieldValue,
) {
    suspend fun run() {
        (viewModel.state.value as? SignupState.Content)?.let { content ->
            viewModel.state.update {
                content.copy(
                    phoneNumberFormState = content.phoneNumberFormState.copy(
                        phoneNumberForm = content.phoneNumberFormState.phoneNumberForm.copy(
                            phoneNumber = phoneNumber,
                        )
                    ),
                )
            }
        }

        viewModel.validatePhoneNumber(phoneNumber)

        viewModel.refreshValidation()
    }
}
