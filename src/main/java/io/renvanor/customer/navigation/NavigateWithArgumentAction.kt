package io.renvanor.customer.navigation

import androidx.navigation.NavHostController

/**
 * Navigates to the post order route for the order id fixed at construction, with
 * NavigateToRouteLambda supplying the navigation options.
 */
internal class NavigateWithArgumentAction(
    private val navController: NavHostController,
    private val orderId: String,
) : Function1<String, Unit> {
    override fun invoke(it: String) {
        navController.navigate(
            route = Route.MainRoute.PostOrderScreenRoute
                .createRoute(orderId = orderId),
            builder = NavigateToRouteLambda
        )
    }
}
