package io.renvanor.customer.feature.onboarding.signup.presentation

import androidx.navigation.j
import androidx.navigation.y

class BackStackCheckAction(
    private val backStackEntry: y,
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
