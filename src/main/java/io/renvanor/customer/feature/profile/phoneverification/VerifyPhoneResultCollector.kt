/*
 * Receives each sign-in outcome from the repository's auth state flow. It turns on the loading
 * spinner first, then passes the outcome to onVerifyPhoneResultChanged for handling.
 */
package io.renvanor.customer.feature.profile.phoneverification

import io.renvanor.customer.feature.onboarding.common.domain.SignInOutcome

import kotlinx.coroutines.flow.FlowCollector

class VerifyPhoneResultCollector(
    private val viewModel: PhoneVerificationExistingUserViewModel
) : FlowCollector<SignInOutcome> {

    override suspend fun emit(value: SignInOutcome) {
        val state = viewModel.mutableState
        state.value = state.value.copy(displayLoadingSpinner = true)
        viewModel.onVerifyPhoneResultChanged(value)
    }
}
