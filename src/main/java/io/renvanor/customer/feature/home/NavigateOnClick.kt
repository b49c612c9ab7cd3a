/*
 * Click handler that reports route to onNavigate first, then navigates navController to
 * route.pattern.path, with NavigateLambda setting the back-stack options.
 */
package io.renvanor.customer.feature.home

import androidx.navigation.NavHostController
import io.renvanor.customer.navigation.Route

internal class NavigateOnClick(
    private val onNavigate: Function1<Route, Unit>,
    private val route: Route,
    private val navController: NavHostController
) : Function0<Unit> {

    override fun invoke(): Unit {
        onNavigate.invoke(route)
        navController.navigate(route.pattern.path, NavigateLambda(route))
    }
}
