package io.renvanor.customer.feature.onboarding.signup.presentation

/**
 * Sends exactly one action per call, Continue or Submit, decided only by whether navController has
 * no previous back stack entry.
 */
class SignupNavigationAction constructor(
    val navController: androidx.navigation.NavHostController,
    val viewModel: SignupViewModel,
) : () -> Unit {

    override fun invoke() {
        if (navController.previousBackStackEntry == null) {
            viewModel.processAction(SignupAction.Continue)
        } else {
            viewModel.processAction(SignupAction.Submit)
        }
    }

}
