/*
 * Sets the showResetDataConsentDialog flag of a Content state to the given consent value,
 * replacing the state; in any other state nothing changes.
 */
package io.renvanor.customer.feature.onboarding.signup.presentation

class ShowResetDataConsentDialogJob(
    private val viewModel: SignupViewModel,
    private val consent: Boolean,
) {
    suspend fun run() {
        val currentState = viewModel.state.value as? SignupState.Content ?: return
        viewModel.state.value =
            currentState.copy(
                showResetDataConsentDialog = consent,
            )
    }
}
