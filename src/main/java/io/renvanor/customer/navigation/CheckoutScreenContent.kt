package io.renvanor.customer.navigation

import androidx.compose.runtime.Composer
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.remember
import androidx.navigation.NavBackStackEntry
import androidx.navigation.NavHostController
import com.google.accompanist.systemuicontroller.SystemUiController
import io.renvanor.customer.feature.checkout.presentation.CartScreen

class CheckoutScreenContent(private val visibleState: MutableState<Boolean>, private val navController: NavHostController, private val systemUiController: SystemUiController) : (NavBackStackEntry, Composer?, Int) -> Unit {
    override fun invoke(
        backStackEntry: NavBackStackEntry,
        composer: Composer?,
        changed: Int
    ) {
        val it: androidx.navigation.NavBackStackEntry = backStackEntry

        // Remembered across recompositions and starts as null until a result arrives.
        var navBackCheckDiscountResultState: Boolean? = remember<Boolean?> { null }
        // Take a pending result from the saved state and clear it so it is handled once
        val navBackCheckDiscountResult: Boolean? =
            it.savedStateHandle.get<Boolean>("shouldProceedToCheckout")
        // Only a stored value replaces the state. A missing key leaves the earlier value
        // untouched.
        if (navBackCheckDiscountResult != null) {
            navBackCheckDiscountResultState = navBackCheckDiscountResult
            // Removing the key means a later recomposition reads null here and skips this branch.
            it.savedStateHandle.remove<Boolean>("shouldProceedToCheckout")
        }
        SetSystemBarsColors(
            darkIcons = false,
            systemUiController = systemUiController
        )
        // Written on each composition, so this flag stays true while the cart destination is
        // shown.
        visibleState.value = true

        CartScreen(
            navigateToCheckout = NavigateToRouteI(navController = navController),
            navigateToProductDetail = NavigateToProductDetail2(navController = navController),
            navigateToLogin = NavigateToRouteAction2(navController = navController),
            navigateBack = NavigateToRouteXAction(navController = navController),
            navigateBackToProductDetails = NavigateToDetailRouteAction(navController = navController),
            navigateToCart = NavigateToCart(navController = navController),
            navigateToOrder = NavigateToGDestinationSecond(navController = navController),
            navigateToOrderSuccess = NavigateToOThird(navController = navController),
            navigateToAddress = NavigateToCheckoutRoute(navController = navController),
            onDiscountResultConsumed = ConsumePendingResult(navBackCheckDiscountResultState = navBackCheckDiscountResultState)
        )
    }
}
