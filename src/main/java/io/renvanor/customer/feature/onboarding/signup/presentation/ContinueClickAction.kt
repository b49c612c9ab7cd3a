/*
 * Function object that sends SignupAction.Retry to the view model whenever invoked.
 */
package io.renvanor.customer.feature.onboarding.signup.presentation

class ContinueClickAction(
    private val viewModel: SignupViewModel,
) : () -> Unit {
    override fun invoke() {
        viewModel.processAction(SignupAction.Retry)
    }
}
