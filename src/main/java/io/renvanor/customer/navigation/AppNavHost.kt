/*
 * Wraps the Compose NavHost so that every graph built through it also runs TrackNavigation on the
 * same controller; all arguments pass straight through.
 */
package io.renvanor.customer.navigation

import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.navigation.NavGraphBuilder
import androidx.navigation.NavHostController
import androidx.navigation.compose.NavHost
import io.renvanor.common.navigation.TrackNavigation

@Composable
fun AppNavHost(
    navController: NavHostController,
    startDestination: String,
    modifier: Modifier = Modifier,
    route: String? = null,
    builder: NavGraphBuilder.() -> Unit,
) {
    // Runs before NavHost in each composition, on the controller that NavHost uses.
    TrackNavigation(navController)
    NavHost(
        navController = navController,
        startDestination = startDestination,
        modifier = modifier,
        route = route,
        builder = builder
    )
}
