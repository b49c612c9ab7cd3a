package io.renvanor.customer.feature.onboarding.signup.presentation


class BackStackCheckAction(
    private val backStackEntry: androidx.navigation.NavHostController,
    private val viewModel: SignupViewModel,
) : () -> Unit {
    override fun invoke() {
        if (backStackEntry.previousBackStackEntry == null)
            // No previous entry sends Continue; any other value sends Submit.
            viewModel.processAction(SignupAction.Continue)
        else
            viewModel.processAction(SignupAction.Submit)
    }
}
