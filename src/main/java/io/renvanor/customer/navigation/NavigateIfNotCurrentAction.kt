package io.renvanor.customer.navigation

import androidx.navigation.NavHostController

internal class NavigateIfNotCurrentAction(
    private val navController: NavHostController,
) : () -> Unit {
    override fun invoke() {
        // With inclusive false, popBackStack keeps the onboarding entry and drops the entries
        // above it. It returns false when nothing was popped.
        val routePath = Route.OnboardingRoute.pattern.path
        // Navigate only if the route isn't already on the back stack
        if (!navController.popBackStack(routePath, false)) {
            // Fresh navigation to onboarding also pops up to the checkout address route.
            navController.navigate(
                route = routePath,
                builder = NavigateWithCallbackAction
            )
        }
    }
}
