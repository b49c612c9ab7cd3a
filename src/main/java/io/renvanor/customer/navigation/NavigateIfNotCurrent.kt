package io.renvanor.customer.navigation

import androidx.navigation.NavHostController
import io.renvanor.customer.navigation.NavigateToDestinationLambda as NavigateWithT9Options

class NavigateIfNotCurrent(private val navController: NavHostController) : () -> Unit {
    override fun invoke() {
        // Navigate only when the onboarding route is not already in the back stack
        if (!navController.popBackStack(Route.OnboardingRoute.pattern.path, false)) {
            navController.navigate(Route.OnboardingRoute.pattern.path,
                NavigateWithT9Options
            )
        }
    }
}
