/*
 * Navigates to the delivery fees sheet route's pattern path with default options, pushing it onto
 * the current stack.
 */
package io.renvanor.customer.navigation

import androidx.navigation.NavHostController

class NavigateToFeedAction(private val navController: NavHostController) : () -> Unit {
    override fun invoke() = navController.navigate(Route.MainRoute.DeliveryFeesSheetRoute.pattern.path)
}
