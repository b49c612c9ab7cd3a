/*
 * Saves the signup form data as a customer profile and routes on the result. It snapshots the
 * Content state and puts the screen into Initial while the update runs. It then takes one of four
 * paths: write back an edited copy of the snapshot, show field errors with or without a dialog,
 * navigate to the first form still missing data, or, on success, clear the terms answer, update
 * segment details and run the challenge check.
 */
package io.renvanor.customer.feature.onboarding.signup.presentation

import io.renvanor.customer.common.domain.UpdateCustomerUseCase.UpdateCustomerResult
import io.renvanor.customer.customerrepository.domain.model.CustomerProfileData
import io.renvanor.customer.customerrepository.domain.model.MissingField
import io.renvanor.customer.feature.onboarding.signup.presentation.SignupNavigation.NavigationTarget

internal suspend fun SignupViewModel.updateUserData(action: SignupAction) {
    // The cast throws if the state is not Content, so this may only run while a form is shown.
    val current = stateFlow.value as SignupState.Content
    val terms = welcomeDialogState
    val customerData = CustomerProfileData(
        customerId,
        current.phoneNumberFormState.phoneNumberForm.getFullPhoneNumber(),
        current.fullNameFormState.fullNameForm.firstName?.text?.trim(),
        current.fullNameFormState.fullNameForm.lastName?.text?.trim(),
        current.emailFormState.emailForm?.emailAddress?.text,
        // Terms consent is only sent when the terms were shown: the terms dialog's answer, which
        // confirms with the terms checked, is held here; with no answer both stay unsent.
        if (terms.termsChecked) true else null,
        if (terms.termsChecked) terms.receiveNewsChecked else null
    )

    // Set before the call, so branches that show the form again write back current or a copy of it
    // rather than reading state anew.
    state.value = SignupState.Initial

    when (val result = updateCustomerUseCase.updateCustomer(customerData)) {
        is UpdateCustomerResult.Error.EmailError -> {
            // With a null emailForm the copy keeps it null, and no error message appears.
            current.copy(
                emailFormState = current.emailFormState.copy(
                    emailForm = current.emailFormState.emailForm?.copy(
                        emailAddressErrorMessage = result.errorMessage,
                        isValid = false
                    )
                )
            ).let { state.value = it }
        }

        is UpdateCustomerResult.Error.PhoneError -> {
            updateFieldError(current, result.errorMessage, false)
        }

        is UpdateCustomerResult.Error.UnexpectedError -> {
            showFieldErrors(current)

            // Any action other than name or email submission returns with only the field errors
            // shown.
            when (action) {
                is SignupAction.NameAction.NameSubmitted ->
                    dialogState.value = SignupEffect.ViewEffect.DefaultViewEffect

                is SignupAction.EmailAction.EmailSubmitted ->
                    dialogState.value = GenericErrorDismissedState

                else -> return
            }
        }

        is UpdateCustomerResult.Error.NetworkError -> {
            state.value = current
            dialogState.value = SignupEffect.ViewEffect.DefaultViewEffect
        }

        is UpdateCustomerResult.MissingFields -> when {
            // Checked in this order, so when several fields are missing only the first match
            // navigates. For example, with FULL_NAME and EMAIL both missing, it goes to the
            // full-name form.
            MissingField.FULL_NAME in result.missingFields -> {
                showFieldErrors(current)
                navigation.trySend(NavigationTarget.ToFullNameForm)
            }

            MissingField.EMAIL in result.missingFields -> {
                showFieldErrors(current)
                // Carries the view model's firstName, not the name trimmed from the form above.
                navigation.trySend(NavigationTarget.ToEmailForm(firstName))
            }

            MissingField.LOCATION in result.missingFields ->
                navigation.trySend(NavigationTarget.ToLocationForm)

            else -> return
        }

        is UpdateCustomerResult.Success -> {
            // The profile is saved before segment defaults are updated and before signup finishes:
            // the terms answer it carried is cleared, and the challenge check picks where signup ends.
            clearWelcomeDialog()
            updateSegmentDetailsUseCase.update(result.customerProfileData)
            checkChallenge()
        }
    }
}
