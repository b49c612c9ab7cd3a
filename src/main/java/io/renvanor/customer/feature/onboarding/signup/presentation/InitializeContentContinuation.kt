/*
 * Builds the signup screen's first state from the stored customer profile. It goes to the done
 * screen when there is no customer id. It stops if content is already shown. With no saved
 * addresses it hands off to the welcome-dialog and challenge checks. Otherwise it sets Content
 * with the next destination route and then replays the last known country as a phone number
 * action.
 */
package io.renvanor.customer.feature.onboarding.signup.presentation

import androidx.lifecycle.viewModelScope
import io.renvanor.customer.feature.onboarding.common.presentation.PhoneNumberFormState
import kotlinx.coroutines.launch
import kotlinx.coroutines.Dispatchers
import io.renvanor.customer.feature.onboarding.signup.presentation.SignupNavigation.NavigationTarget
import timber.log.a.a_7 as Timber

internal class InitializeContentContinuation(
    private val viewModel: SignupViewModel,
    private val initialContent: SignupState.Content?
) {
    suspend fun run() {
        val customer = viewModel.customerRepository.getProfileData()
        val customerId = customer?.customerId ?: run {
            viewModel.navigation.trySend(NavigationTarget.ToDone)
            return
        }
        viewModel.customerId = customerId

        viewModel.customerEmail = viewModel.customerRepository.getProfileData()?.email
        // The id and email are stored before this check, so they are refreshed even when content
        // already exists.
        if (viewModel.state.value is SignupState.Content) {
            return
        }

        if (viewModel.customerRepository.getSavedAddresses().isEmpty()) {
            viewModel.clearWelcomeDialog()
            viewModel.checkChallenge()
            return
        }

        // A null route is read as only the location still missing, so the user is sent to the
        // location form instead.
        val startDestination = viewModel.getNextDestinationRoute() ?: run {
            Timber.c("Signup start destination is null and the only missing field is location, it should never be the case.")
            viewModel.navigation.trySend(NavigationTarget.ToLocationForm)
            return
        }

        // Reuses the forms in initialContent and only swaps startDestination; without it, every
        // form starts empty.
        viewModel.state.value = initialContent?.copy(
            startDestination = startDestination
        ) ?: SignupState.Content(
            startDestination,
            PhoneNumberFormState(),
            FullNameFormState(),
            EmailFormState(null, null),
            false
        )

        // Goes through processAction on Dispatchers.Default, so the country updates the form by
        // the same path as any other phone number action.
        viewModel.lastCountryProvider()?.let { country ->
            viewModel.viewModelScope.launch(Dispatchers.Default) {
                viewModel.processAction(SignupAction.PhoneNumberAction.CountryChanged(country))
            }
        }
    }
}
