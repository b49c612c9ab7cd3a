/*
 * Renders the checkout destination of a navigation graph; an instance is the composable content
 * lambda for a back-stack entry. Each composition colors the navigation bar with the theme
 * background, clears the shared loading flag, gets a checkout view model and gives CheckoutScreen
 * one callback per exit. Most of these callbacks navigate through the same NavHostController held
 * by the instance.
 */
package io.renvanor.customer.navigation

import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.ui.platform.LocalContext
import androidx.hilt.navigation.compose.hiltViewModel
import androidx.navigation.NavBackStackEntry
import androidx.navigation.NavHostController
import com.google.accompanist.systemuicontroller.SystemUiController
import io.renvanor.customer.feature.checkout.presentation.CheckoutScreen
import io.renvanor.customer.feature.checkout.presentation.CheckoutViewModel
import io.renvanor.customer.uicore.theme.AppTheme

internal class CheckoutRouteContent(
    private val isLoading: MutableState<Boolean>,
    private val navController: NavHostController,
    private val systemUiController: SystemUiController
) : @Composable (NavBackStackEntry) -> Unit {
    @Composable
    override fun invoke(
        it: NavBackStackEntry
    ) {
        SetSystemBarsColors(
            systemUiController = systemUiController,
            navigationBarColor = AppTheme.colors.background
        )
        // This runs on every composition of this destination, so a loading indicator driven by
        // this shared flag is switched off as soon as checkout composes.
        isLoading.value = false
        val context = LocalContext.current
        // With no owner given, hiltViewModel uses the one from composition, which inside a NavHost
        // is this back-stack entry, so the view model is cleared when checkout is popped.
        val viewModel = hiltViewModel<CheckoutViewModel>()
        // Home is pushed on top without popping anything, so checkout stays underneath it. The GET
        // redirect and webpage callbacks each get their own OpenUrlFunction over the same context.
        CheckoutScreen(
            navController,
            checkoutViewModel = viewModel,
            navigateToCart = { navController.popBackStack() },
            navigateToAddNewCard = NavigateToAddCardAction(navController),
            navigateToHome = { navController.navigate(Route.MainRoute.HomeTabRoute.path) },
            navigateToRedirectByPost = { url, body -> navController.navigate(Route.MainRoute.AdyenRedirectRoute.createRoute(url, body)) },
            navigateToRedirectByGet = OpenUrlFunction(context),
            openWebpage = OpenUrlFunction(context),
            navigateToOpeningHours = { navController.navigate(Route.MainRoute.OpeningHoursRoute.pattern.route) },
            navigateToAddressList = {
                navController.navigate(Route.ProfileAddressRoute.ProfileAddressListRoute.createRoute("checkout"))
            },
            navigateToThankYouScreen = { orderId, showChallengeBadge ->
                // Checkout leaves the back stack, so back from the thank-you screen cannot return
                // to a paid basket.
                navController.navigate(Route.MainRoute.ThankYouRoute.createRoute(orderId, showChallengeBadge)) {
                    popUpTo(Route.MainRoute.CheckoutRoute.pattern.route) { inclusive = true }
                }
            }
        )
    }
}
