package io.renvanor.customer.navigation

import androidx.navigation.NavHostController

class NavigateIfNotVisibleAction(private val primaryNavController: NavHostController, private val secondaryNavController: NavHostController) : () -> Unit {
    override fun invoke() {
        // The secondary stack is only popped when the primary one could not be; if neither pops, go to onboarding.
        if (primaryNavController.popBackStack() || secondaryNavController.popBackStack()) return
        // This is reached only when neither controller could pop. NavigateToDestinationLambda then
        // pops back to the signup route before onboarding opens.
        secondaryNavController.navigate(Route.OnboardingRoute.pattern.path, NavigateToDestinationLambda)
    }
}
