/*
 * Function object that reads the navigation back stack on each call and sends either Continue or
 * Submit to the view model.
 */
package io.renvanor.customer.feature.onboarding.signup.presentation

import androidx.navigation.NavController

class BackStackCheckAction(
    private val navController: NavController,
    private val viewModel: SignupViewModel,
) : () -> Unit {
    override fun invoke() {
        // The back stack is read inside invoke, not at construction, so the branch follows the
        // stack as it is at the moment of the call.
        if (navController.previousBackStackEntry == null)
            // A null previousBackStackEntry sends Continue; any other value sends Submit.
            viewModel.processAction(SignupAction.Continue)
        else
            viewModel.processAction(SignupAction.Submit)
    }
}
