/*
 * Builds the home screen for one back-stack entry and wires each of its navigation callbacks to
 * the shared NavHostController. On every composition it calls SetSystemBarsColors with darkIcons =
 * false, sets the shared loading flag to true, reads the optional cancellationDialog argument and
 * assembles the callbacks. Most of them are remembered per controller, so recompositions hand
 * HomeScreen the same instances. HomeScreen receives them by position, so their order must match
 * its parameter list.
 */
package io.renvanor.customer.navigation

import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.remember
import androidx.navigation.NavBackStackEntry
import androidx.navigation.NavHostController
import com.google.accompanist.systemuicontroller.SystemUiController
import io.renvanor.customer.feature.home.presentation.homescreen.HomeScreen
import io.renvanor.customer.navigation.Route.ProfileAddressRoute.ProfileAddressListRoute

internal class HomeScreenContent2(
    private val loadingState: MutableState<Boolean>,
    private val navController: NavHostController,
    private val systemUiController: SystemUiController
) : @Composable (NavBackStackEntry) -> Unit {
    @Composable
    override fun invoke(navEntry: NavBackStackEntry) {

        systemUiController.SetSystemBarsColors(darkIcons = false)
        loadingState.value = true
        // Keyed on navController, so the lambda is rebuilt only when a different controller
        // instance is supplied.
        val openBanner = remember(navController) {
            { bannerId: String -> navController.navigate(Route.MainRoute.BannerRoute.buildPath(mapOf("bannerId" to bannerId))) }
        }
        val openCategory = remember(navController) { NavigateToCategoryHome(navController) }
        // A missing argument gives null, and toBoolean on null returns false. The dialog flag is
        // therefore true only for the string "true", ignoring case.
        val showCancellationDialog = navEntry.arguments?.getString("cancellationDialog").toBoolean()
        val openProductDetails = remember(navController) { NavigateToProductDetail(navController) }
        val openProductSection = remember(navController) { NavigateToProductSection(navController) }
        val openPersonalised = remember(navController) {
            { navController.navigate(Route.MainRoute.SeeAllPersonalisedRecommendationsRoute.pattern.route) }
        }
        val openBestSellers = remember(navController) { NavigateToRouteW(navController) }
        val chooseAddress = remember(navController) {
            { navController.navigate(ProfileAddressListRoute.createRoute("home")) }
        }
        val guestAddress = remember(navController) { NavigateToSecondaryRouteAction(navController) }
        // The last three actions are not wrapped in remember, so a new instance is created on each
        // recomposition, unlike the opening-hours action just before them.
        HomeScreen(
           openBanner,
           openCategory,
           openProductDetails,
           openProductSection,
           openPersonalised,
           openBestSellers,
           chooseAddress,
           showCancellationDialog,
           remember(navController) { NavigateToOpeningHoursAction(navController) },
           guestAddress,
           NavigateToDeliveryFeesSheetAction(navController),
           NavigateToPaymentMethodsSheetAction(navController),
           NavigateToServiceDetails(navController)
        )
    }
}
