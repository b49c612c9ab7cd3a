/*
 * Callback that opens the categories route for a category id. The source is always "home" and the
 * third route argument is always null.
 */
package io.renvanor.customer.navigation

import androidx.navigation.NavHostController

class NavigateToCategoryHome(private val navController: NavHostController) : (String) -> Unit {
    override fun invoke(categoryId: String) {
        val currentSource = "home"
        val route = Route.MainRoute.CategoriesRoute.createRoute(
            categoryId,
            currentSource,
            null
        )
        navController.navigate(route)
    }
}
