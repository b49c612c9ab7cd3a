package io.renvanor.customer.navigation

import androidx.navigation.NavController
import io.renvanor.customer.navigation.Route.MainRoute

internal class NavigateToHomeTabAction(
    private val navController: NavController
): Function0<Unit>{
    /**
     * Without popUpTo or single-top, the home tab is stacked over the current entry.
     */
    override fun invoke() {
        navController.navigate(MainRoute.HomeTab.pattern.path)
    }
}
