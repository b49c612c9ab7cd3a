package io.renvanor.customer.navigation

import androidx.compose.runtime.Composer
import androidx.compose.runtime.MutableState
import androidx.navigation.NavBackStackEntry
import androidx.navigation.NavHostController
import com.google.accompanist.systemuicontroller.SystemUiController
import io.renvanor.customer.feature.search.SearchScreen

class SearchScreenContent(private val visibleState: MutableState<Boolean>, private val navController: NavHostController, private val systemUiController: SystemUiController) : (NavBackStackEntry, Composer?, Int) -> Unit {
    override fun invoke(
        backStackEntry: NavBackStackEntry,
        composer: Composer?,
        changed: Int
    ) {
        val it: androidx.navigation.NavBackStackEntry = backStackEntry

        SetSystemBarsColors(
            systemUiController = systemUiController
        )
        // Set again on each composition, so the visibility stays true while this destination is on
        // screen.
        visibleState.value = true
        SearchScreen(
            navigateToProductDetail = NavigateToProductSourceAction(navController = navController),
            navigateBack = NavigateToBDestination(navController = navController),
            navigateToOrder = NavigateToGDestinationAlt(navController = navController),
            navigateToCart = NavigateToOSecond(navController = navController),
            initialSearchQuery = it.arguments?.getString("searchQuery")
        )
    }
}
