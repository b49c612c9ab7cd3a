package io.renvanor.customer.navigation

import androidx.navigation.NavHostController

internal class NavigateIfNotCurrentOnceAction(
    private val navController: NavHostController,
) : () -> Unit {
    override fun invoke() {
        // The check uses the main screen route, but navigation goes to the parent main route.
        val mainScreenRoute = Route.MainRoute.MainScreenRoute.pattern.path
        // Navigate only if the main screen isn't already on the back stack
        if (!navController.popBackStack(mainScreenRoute, false)) {
            // Navigation also pops up to onboarding and removes it, through
            // NavigateWithPopUpAction2 and PopUpToInclusive2.
            navController.navigate(
                route = Route.MainRoute.pattern.path,
                builder = NavigateWithPopUpAction2
            )
        }
    }
}
