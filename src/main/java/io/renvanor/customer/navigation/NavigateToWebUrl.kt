/*
 * Shows a URL inside the app by pushing the web-view page route built from that URL onto the given
 * controller's back stack.
 */
package io.renvanor.customer.navigation

import androidx.navigation.NavHostController

internal class NavigateToWebUrl(
    private val navController: NavHostController,
) : (String) -> Unit {
    override fun invoke(url: String) {
        navController.navigate(Route.WebviewRoute.WebViewPageRoute.createRoute(url))
    }
}
