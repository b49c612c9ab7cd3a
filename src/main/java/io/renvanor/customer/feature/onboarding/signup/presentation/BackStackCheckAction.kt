package io.renvanor.customer.feature.onboarding.signup.presentation

import androidx.navigation.NavController
import androidx.navigation.j

class BackStackCheckAction(
    private val backStackEntry: NavController,
    private val viewModel: SignupViewModel,
) : () -> Unit {
    override fun invoke() {
        if (backStackEntry.j() == null)
            // A null result from j() sends Continue; any other value sends Submit.
            viewModel.processAction(SignupAction.Continue)
        else
            viewModel.processAction(SignupAction.Submit)
    }
}
