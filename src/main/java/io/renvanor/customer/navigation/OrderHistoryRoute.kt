/*
 * Composable destination for order history. Each composition sets dark system bar icons, marks the
 * caller's visibility state as true, and shows the screen with a Hilt view model and navigation
 * callbacks built on one controller.
 */
package io.renvanor.customer.navigation

import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.hilt.navigation.compose.hiltViewModel
import androidx.navigation.NavBackStackEntry
import androidx.navigation.NavHostController
import io.renvanor.customer.feature.orders.presentation.OrderHistoryViewModel
import io.renvanor.customer.feature.orders.view.OrderHistoryScreen

class OrderHistoryRoute(
    private val isVisible: MutableState<Boolean>,
    private val navController: NavHostController,
    private val systemUiController: com.google.accompanist.systemuicontroller.SystemUiController
) : @Composable (NavBackStackEntry) -> Unit {
    @Composable
    override fun invoke(
        backStackEntry: NavBackStackEntry
    ) {
        systemUiController.SetSystemBarsColors(darkIcons = true)
        // The state is owned by the caller, so writing it here during composition sets the shared
        // flag to true each time this destination composes.
        isVisible.value = true
        val viewModel: OrderHistoryViewModel = hiltViewModel()
        OrderHistoryScreen(
            orderHistoryViewModel = viewModel,
            navigateToPostOrder = NavigateToOrderDetails(navController),
            navigateBack = { PopBackStackReturn(navController)() == true },
            navigateToHome = NavigateToOrders(navController)
        )
    }
}
