/*
 * Resets the effect to NoEffect before handing the stored GenericErrorAction back to the view
 * model's handleAction.
 */
package io.renvanor.customer.feature.onboarding.signup.presentation

class ProcessGenericErrorRetryJob(
    private val viewModel: SignupViewModel,
    private val action: SignupAction.GenericErrorAction,
) {
    suspend fun run() {
        viewModel.effect.value = SignupEffect.NoEffect
        viewModel.handleAction(action)
    }
}
