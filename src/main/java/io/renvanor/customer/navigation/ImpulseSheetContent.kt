package io.renvanor.customer.navigation

import androidx.compose.runtime.Composer
import androidx.compose.runtime.MutableState
import androidx.navigation.NavBackStackEntry
import androidx.navigation.NavHostController
import com.google.accompanist.systemuicontroller.SystemUiController

/**
 * Content for the impulse destination. Every callback is bound to the same controller.
 */
class ImpulseSheetContent(
    private val sheetVisible: MutableState<Boolean>,
    private val navController: NavHostController,
    private val systemUiController: SystemUiController
) : (NavBackStackEntry, Composer, Int) -> Unit {
    override fun invoke(
        navBackStackEntry: NavBackStackEntry,
        composer: Composer,
        i: Int
    ) {
        // Light system bar icons are set before the screen draws.
        SetSystemBarsColors(
            systemUiController = systemUiController,
            darkIcons = false,
            composer = composer,
            i = 3072,
            i2 = 22
        )
        // The sheet flag is cleared on every composition of this destination.
        sheetVisible.value = false
        ImpulseScreen(
            onProceedToCheckout = CheckoutProceedAction(navController),
            onNavigateToRestaurant = NavigateToRestaurantAction(navController),
            onNavigateToHome = NavigateToHomeAction(navController),
            onProductClick = NavigateToProductDetail(navController),
            composer = composer,
            i = 0,
            i2 = 1
        )
    }
}
