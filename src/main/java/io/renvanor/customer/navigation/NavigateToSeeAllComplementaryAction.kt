/*
 * No-argument callback that navigates the given NavController to the path of
 * MainRoute.SeeAllComplementaryRoute, with no navigation options.
 */
package io.renvanor.customer.navigation

import androidx.navigation.NavController
import io.renvanor.customer.navigation.Route.MainRoute

internal class NavigateToSeeAllComplementaryAction(
    private val navController: NavController
): Function0<Unit>{
    override fun invoke() {
        navController.navigate(MainRoute.SeeAllComplementaryRoute.pattern.path)
    }
}
