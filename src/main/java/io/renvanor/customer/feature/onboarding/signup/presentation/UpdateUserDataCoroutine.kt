package io.renvanor.customer.feature.onboarding.signup.presentation

import io.renvanor.customer.common.domain.UpdateCustomerUseCase.UpdateCustomerResult
import io.renvanor.customer.customerrepository.domain.model.CustomerProfileData
import io.renvanor.customer.customerrepository.domain.model.MissingField
import io.renvanor.customer.feature.onboarding.signup.presentation.SignupNavigation.NavigationTarget

internal suspend fun SignupViewModel.updateUserData(action: SignupAction) {
    // Unchecked cast, so this throws ClassCastException unless the view state is Content when
    // called.
    val current = viewState.value as SignupState.Content
    val terms = termsAndConditions
    // Names are trimmed; the email is sent as typed. A blank field gives an empty string, not
    // null.
    val customerData = CustomerProfileData(
        customerId,
        current.phoneNumberFormState.phoneNumber.fullPhoneNumber(),
        current.nameFormState.nameForm.firstName?.text?.trim(),
        current.nameFormState.nameForm.lastName?.text?.trim(),
        current.emailFormState.emailForm?.value?.text,
        // Terms consent is only sent when the terms are shown
        if (terms.isVisible && terms.isTermsAccepted) true else null,
        if (terms.isVisible) terms.isMarketingAccepted else null
    )

    // The state shows Initial while the request runs; error branches rebuild the screen from the
    // current snapshot.
    state.value = SignupViewState.Initial

    when (val result = updateCustomerUseCase.updateCustomer(customerData)) {
        is UpdateCustomerResult.Error.EmailError -> {
            // If emailForm is null, the email error message is dropped.
            current.copy(
                emailFormState = current.emailFormState.copy(
                    emailForm = current.emailFormState.emailForm?.copy(
                        errorMessage = result.errorMessage,
                        isLoading = false
                    )
                )
            ).let { state.value = it }
        }

        is UpdateCustomerResult.Error.PhoneError -> {
            navigation.trySend(NavigationTarget.ToDone)
            showPhoneError(current, result.errorMessage, false)
        }

        is UpdateCustomerResult.Error.UnexpectedError -> {
            showFieldErrors(current)

            // Only name and email submissions raise an error effect; any other action returns with
            // none.
            when (action) {
                is SignupAction.NameAction.NameSubmitted ->
                    signupEffect.value = GenericErrorRetryState

                is SignupAction.EmailAction.EmailSubmitted ->
                    signupEffect.value = GenericErrorDismissedState

                else -> return
            }
        }

        is UpdateCustomerResult.Error.NetworkError -> {
            state.value = current
            signupEffect.value = SignupEffect.ViewEffect.DefaultViewEffect
        }

        is UpdateCustomerResult.MissingFields -> when {
            // Checked in order: full name, then email, then location. Only the first match
            // navigates; otherwise nothing happens.
            MissingField.FULL_NAME in result.missingFields -> {
                showFieldErrors(current)
                navigation.trySend(NavigationTarget.ToWelcome)
            }

            MissingField.EMAIL in result.missingFields -> {
                showFieldErrors(current)
                navigation.trySend(NavigationTarget.ToEmailForm(firstName))
            }

            MissingField.LOCATION in result.missingFields ->
                navigation.trySend(NavigationTarget.ToLocationForm)

            else -> return
        }

        is UpdateCustomerResult.Success -> {
            // The profile is saved before segment defaults are updated and before signup finishes.
            onProfileSaved()
            updateSegmentDetails.updateDefaults(result.customerProfileData)
            onSignupFinished()
        }
    }
}
