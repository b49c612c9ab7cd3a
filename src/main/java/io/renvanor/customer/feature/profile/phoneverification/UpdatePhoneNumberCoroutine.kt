/*
 * Saves the phone number typed on the verification screen to the stored customer profile. It reads
 * the current profile, rebuilds it with only the phone number taken from the view model's state,
 * and passes it to the update use case. Both failure results only close the dialog. On success it
 * updates the segment details, queues a snackbar and emits a navigation effect.
 */
package io.renvanor.customer.feature.profile.phoneverification

import io.renvanor.customer.common.domain.UpdateCustomerUseCase.UpdateCustomerResult
import io.renvanor.customer.core.snackbar.SnackbarEvent
import io.renvanor.customer.customerrepository.domain.model.CustomerProfileData
import io.renvanor.customer.feature.onboarding.common.presentation.OnboardingEffect
import timber.log.a.a_7 as Timber

internal suspend fun PhoneVerificationExistingUserViewModel.updatePhoneNumber() {
    val customerId = customerRepository.getCurrentProfile()?.customerId
    val customerProfile = customerRepository.getCurrentProfile()

    // requireNotNull throws IllegalArgumentException when the value is null, so the update never
    // runs without a loaded profile; the lambda only runs in that null case.
    requireNotNull(customerId) {
        Timber.c("CustomerId is null at EditProfileScreen")
    }
    requireNotNull(customerProfile) {
        Timber.c("CustomerProfileData is null at EditProfileScreen")
    }

    val currentState = state.value
    // Every other field is copied from the stored profile, so the phone number is the only value
    // that changes.
    val newPhoneNumber = currentState.phoneNumber
    val updateResult = updateCustomerUseCase(
        updatedCustomerProfile = CustomerProfileData(
            customerId = customerProfile.customerId,
            phoneNumber = newPhoneNumber,
            firstName = customerProfile.firstName,
            lastName = customerProfile.lastName,
            email = customerProfile.email,
            isSubscribeAccepted = customerProfile.isSubscribeAccepted,
            areSurveysAccepted = customerProfile.areSurveysAccepted,
        ),
    )
    // The Error and MissingFields branches do the same thing: they close the dialog and send no
    // snackbar or navigation effect.
    when (updateResult) {
        is UpdateCustomerResult.Error -> {
            state.value = state.value.copy(
                dialogState = OnboardingEffect.EventEffect.CloseDialog,
            )
        }

        is UpdateCustomerResult.MissingFields -> {
            state.value = state.value.copy(
                dialogState = OnboardingEffect.EventEffect.CloseDialog,
            )
        }

        is UpdateCustomerResult.Success -> {
            // Segment details are updated from the profile the use case returns, not the one built
            // above, and this happens before the snackbar and navigation.
            updateSegmentDetailsUseCase.update(updateResult.customerProfileData)
            snackbarQueue.send(SnackbarEvent.Replaced)
            effects.trySend(PhoneVerificationExistingUserEvent.NavigateToNextDestination)
        }
    }
}
