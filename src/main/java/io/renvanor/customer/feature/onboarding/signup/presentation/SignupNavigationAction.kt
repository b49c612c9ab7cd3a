package io.renvanor.customer.feature.onboarding.signup.presentation

import androidx.navigation.NavController

/**
 * Sends exactly one action per call, Continue or Submit, decided only by whether navController.previousBackStackEntry
 * returns null.
 */
class SignupNavigationAction constructor(
    val navController: NavController,
    val viewModel: SignupViewModel,
) : kotlin.jvm.internal.Lambda<Unit>(0), () -> Unit {

    override fun invoke() {
        if (navController.previousBackStackEntry == null) {
            viewModel.onAction(SignupAction.Continue)
        } else {
            viewModel.onAction(SignupAction.Submit)
        }
    }

}
