/*
 * A callable usable wherever a no-argument function is expected; each call sends the signup view
 * model one action, picked from the back stack.
 */
package io.renvanor.customer.feature.onboarding.signup.presentation

import androidx.navigation.NavController

class StartDestinationHandler(
  private val navController: NavController,
  private val viewModel: SignupViewModel,
) : () -> Unit {
  override operator fun invoke() {
    // The dispatched action depends on the navigation controller's state
    if (navController.previousBackStackEntry == null) {
      // No previous entry means the current screen is the root of the back stack.
      viewModel.processAction(SignupAction.Continue)
    } else {
      viewModel.processAction(SignupAction.Submit)
    }
  }
}
