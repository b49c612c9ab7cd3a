/*
 * Function object that, each time it is invoked, sends SignupAction.Cancel to the view model.
 */
package io.renvanor.customer.feature.onboarding.signup.presentation

class BackClickAction(
    private val viewModel: SignupViewModel,
) : () -> Unit {
    override fun invoke() {
        viewModel.processAction(SignupAction.Cancel)
    }
}
