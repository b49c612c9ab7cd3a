package io.renvanor.customer.feature.profile.phoneverification

import io.renvanor.customer.common.domain.UpdateCustomerUseCase.UpdateCustomerResult
import io.renvanor.customer.core.snackbar.SnackbarEvent
import io.renvanor.customer.customerrepository.domain.model.CustomerProfileData
import io.renvanor.customer.feature.onboarding.common.presentation.OnboardingDialog
import timber.log.Timber

/**
 * Throws IllegalArgumentException from requireNotNull when there is no current profile; otherwise
 * sends an update that changes only the phone number.
 */
private suspend fun PhoneVerificationExistingUserViewModel.updatePhoneNumber() {
    val customerId = customerRepository.getCurrentProfile()?.customerId
    val customerProfile = customerRepository.getCurrentProfile()

    // The lambda runs only when the value is null, just before requireNotNull throws.
    requireNotNull(customerId) {
        Timber.c("CustomerId is null at EditProfileScreen")
    }
    requireNotNull(customerProfile) {
        Timber.c("CustomerProfileData is null at EditProfileScreen")
    }

    // Phone number is read once from this snapshot, so later state edits don't change the request.
    val currentState = state.value
    val newPhoneNumber = currentState.phoneNumber
    // Every field except the phone number is copied from the stored profile.
    val updateResult = updateCustomerUseCase(
        updatedCustomerProfile = CustomerProfileData(
            customerId = customerProfile.customerId,
            phoneNumber = newPhoneNumber,
            firstName = customerProfile.firstName,
            lastName = customerProfile.lastName,
            email = customerProfile.email,
            emailOptIn = customerProfile.emailOptIn,
            smsOptIn = customerProfile.smsOptIn,
        ),
    )
    when (updateResult) {
        is UpdateCustomerResult.UnExpectedError -> {
            // Reads state.value again rather than currentState, so newer state changes survive the
            // copy.
            state.value = state.value.copy(
                dialogState = OnboardingDialog.Error.Generic,
            )
        }

        is UpdateCustomerResult.MissingFields -> {
            // Missing fields get the same generic dialog as an unexpected error.
            state.value = state.value.copy(
                dialogState = OnboardingDialog.Error.Generic,
            )
        }

        is UpdateCustomerResult.Success -> {
            // Uses the profile returned by the update, not the one built locally.
            updateSegmentDetailsUseCase.updateDefaults(updateResult.customerProfileData)
            snackbarQueue.send(SnackbarEvent.Replaced)
            effects.x(PhoneVerificationEffect.LegalAgeDismissed)
        }
    }
}
