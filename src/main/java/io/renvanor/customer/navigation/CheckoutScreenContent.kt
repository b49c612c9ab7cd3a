/*
 * Renders the cart destination. On each composition it copies a Boolean result that was left in
 * the entry's saved state under "shouldProceedToCheckout" into a remembered holder. It then sets
 * the system bars with darkIcons off, marks the shared visibility flag true and gives CartScreen
 * one navigation callback per target. The saved-state key is removed once it is read, but the
 * holder keeps the value, so ConsumePendingResult can still reach it on later passes.
 */
package io.renvanor.customer.navigation

import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.remember
import androidx.navigation.NavBackStackEntry
import androidx.navigation.NavHostController
import com.google.accompanist.systemuicontroller.SystemUiController
import io.renvanor.customer.feature.checkout.presentation.CartScreen
import kotlin.jvm.internal.Ref

class CheckoutScreenContent(private val visibleState: MutableState<Boolean>, private val navController: NavHostController, private val systemUiController: SystemUiController) : @Composable (NavBackStackEntry) -> Unit {
    @Composable
    override fun invoke(
        backStackEntry: NavBackStackEntry
    ) {
        val it: androidx.navigation.NavBackStackEntry = backStackEntry

        // This is a plain Ref box, not Compose state, so writing element triggers no
        // recomposition. remember keeps the same box across recompositions of this entry, and
        // element stays null until a result arrives.
        val navBackCheckDiscountResultState: Ref.ObjectRef<Boolean?> = remember { Ref.ObjectRef<Boolean?>() }
        // Take a pending result from the saved state and clear it so it is handled once
        val navBackCheckDiscountResult: Boolean? =
            it.savedStateHandle.get<Boolean>("shouldProceedToCheckout")
        // A missing key leaves the box untouched. For example, a true read on one pass is still
        // held on the next pass, after the key has been removed.
        if (navBackCheckDiscountResult != null) {
            navBackCheckDiscountResultState.element = navBackCheckDiscountResult
            it.savedStateHandle.remove<Boolean>("shouldProceedToCheckout")
        }
        SetSystemBarsColors(
            darkIcons = false,
            systemUiController = systemUiController
        )
        visibleState.value = true

        CartScreen(
            navigateToShopping = NavigateToRouteI(navController = navController),
            navigateToProductDetails = NavigateToProductDetailWithSource(navController = navController),
            navigateToCheckout = NavigateToRouteAction2(navController = navController),
            navigateToSeeAllComplementaryRecommendations = NavigateToSeeAllComplementaryAction(navController = navController),
            navigateToOpeningHours = NavigateToDetailRouteAction(navController = navController),
            navigateToAddressList = CheckoutRouteNavigationAction(navController = navController),
            navigateToDeliveryFees = NavigateToDeliveryFeesSheetAction(navController = navController),
            navigateToPaymentMethods = NavigateToPaymentMethodsSheetAction(navController = navController),
            showImpulseBottomSheet = { navController.navigate(Route.MainRoute.ImpulseRoute.pattern.route) },
            shouldProceedToCheckout = ConsumePendingResult(pendingResult = navBackCheckDiscountResultState)
        )
    }
}
