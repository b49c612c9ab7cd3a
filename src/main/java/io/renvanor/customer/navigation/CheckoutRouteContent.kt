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
import io.renvanor.customer.uicore.theme.RenvanorTheme

/**
 * Content for the checkout destination. Every composition sets the system bar colour and clears
 * the shared loading flag.
 */
internal class CheckoutRouteContent(
    private val isLoading: MutableState<Boolean>,
    private val navController: NavHostController,
    private val systemUiController: SystemUiController
) : @Composable (NavBackStackEntry) -> Unit {
    @Composable
    override fun invoke(
        it: NavBackStackEntry
    ) {
        systemUiController.SetSystemBarsColors(
            navigationBarColor = RenvanorTheme.colors.background
        )
        // This write happens during composition, so each recomposition clears the flag again, not
        // just the first entry.
        isLoading.value = false
        val context = LocalContext.current
        // Without an explicit owner, hiltViewModel scopes the view model to this back stack entry,
        // so leaving checkout discards it.
        val viewModel = hiltViewModel<CheckoutViewModel>()
        CheckoutScreen(
            navController,
            viewModel = viewModel,
            navigateBack = { navController.popBackStack() },
            navigateToAddCard = { url -> navController.openTab(AppTabRoutes.AddCard, queries = mapOf("url" to url)) },
            navigateToCheckoutAfterCardAdded = { navController.openTab(AppTabRoutes.Checkout, pop = true) },
            navigateToRedirect = { url, subscriptionId -> navController.openTab(AppTabRoutes.Redirect, queries = mapOf("url" to url, "subscriptionId" to subscriptionId)) },
            openDialer = context::openDialer,
            openUrl = context::openUrl,
            onProductClicked = { productId ->
                navController.navigate(
                    Route.MainRoute.ProductDetailsRoute.createRoute(productId)
                )
            },
            navigateToOrderTrack = { orderId, deeplink ->
                navController.navigate(Route.MainRoute.OrderTrackRoute.createRoute(orderId, deeplink))
            },
            navigateToOrders = {
                navController.navigate(Route.MainRoute.OrdersRoute.pattern.path) {
                    // Removes the delivery fees sheet and every entry above it before showing
                    // orders, so back cannot return to them. If the sheet is not on the stack,
                    // nothing is popped.
                    popUpTo(Route.MainRoute.DeliveryFeesSheetRoute.pattern.path) {
                        inclusive = true
                    }
                }
            }
        )
    }
}
