/*
 * Renders the impulse sheet destination. It sets the system bars with darkIcons false, clears the
 * flag held in sheetVisible, and shows ImpulseScreen. All four navigation callbacks it passes
 * share one NavHostController.
 */
package io.renvanor.customer.navigation

import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.navigation.NavBackStackEntry
import androidx.navigation.NavHostController
import com.google.accompanist.systemuicontroller.SystemUiController
import io.renvanor.customer.feature.impulse.presentation.view.ImpulseScreen

class ImpulseSheetContent(
    private val sheetVisible: MutableState<Boolean>,
    private val navController: NavHostController,
    private val systemUiController: SystemUiController
) : @Composable (NavBackStackEntry) -> Unit {
    @Composable
    override fun invoke(navBackStackEntry: NavBackStackEntry) {
        SetSystemBarsColors(systemUiController = systemUiController, darkIcons = false)
        // This write runs on every composition of the destination, so the shared flag is reset to
        // false whenever the sheet composes, whatever the caller set before.
        sheetVisible.value = false
        // Closing the sheet goes on to checkout.
        ImpulseScreen(
            dismissImpulseBottomSheet = CheckoutProceedAction(navController),
            navigateToDeliveryFees = NavigateToDeliveryFeesSheetAction2(navController = navController),
            navigateToPaymentMethods = NavigateToRouteO(navController = navController),
            navigateToProductDetails = NavigateToProductDetail(navController)
        )
    }
}
