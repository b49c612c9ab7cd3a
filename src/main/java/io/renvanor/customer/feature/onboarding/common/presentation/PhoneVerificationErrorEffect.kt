/*
 * Replaces the view model's state with a copy that clears loading and sets the given dialog state,
 * leaving other fields unchanged.
 */
package io.renvanor.customer.feature.onboarding.common.presentation

class PhoneVerificationErrorEffect(
    private val viewModel: PhoneVerificationNewUserViewModel,
    private val state: PhoneVerificationDialogState
) {
    operator fun invoke() {
        val stateFlow = viewModel._state
        stateFlow.value = stateFlow.value.copy(
            isLoading = false, dialogState = state
        )
    }
}
