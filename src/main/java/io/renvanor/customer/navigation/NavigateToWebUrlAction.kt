/*
 * Takes a URL and navigates to the web view page route that createRoute builds from it.
 */
package io.renvanor.customer.navigation

import androidx.navigation.NavHostController

class NavigateToWebUrlAction(private val navController: NavHostController) : (String) -> Unit {
    override fun invoke(url: String) = navController.navigate(Route.WebviewRoute.WebViewPageRoute.createRoute(url = url))
}
