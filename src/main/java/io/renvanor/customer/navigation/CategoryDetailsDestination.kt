/*
 * Shows the category details screen for one navigation entry. It sets the system bars with
 * darkIcons = false and raises the shared loading flag. It reads the required clickOrigin and
 * categoryId arguments and the optional subCategoryId. It passes them, a Hilt view model and
 * navigation callbacks to CategoriesScreen.
 */
package io.renvanor.customer.navigation

import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.hilt.navigation.compose.hiltViewModel
import androidx.navigation.NavBackStackEntry
import androidx.navigation.NavHostController
import com.google.accompanist.systemuicontroller.SystemUiController
import io.renvanor.customer.feature.categorydetails.presentation.CategoriesScreen

internal class CategoryDetailsDestination(
    private val loadingState: MutableState<Boolean>,
    private val navController: NavHostController,
    private val systemUiController: SystemUiController,
) : @Composable (NavBackStackEntry) -> Unit {
    @Composable
    override fun invoke(it: NavBackStackEntry) {
        SetSystemBarsColors(
            systemUiController = systemUiController,
            darkIcons = false,
        )

        // Unlike the address list and post order destinations, this sets the flag to true rather
        // than false.
        loadingState.value = true

        val clickOrigin = requireNotNull(
            it.arguments?.getString("clickOrigin")
        ) {
            "\"clickOrigin\" parameter wasn't found. Please make sure it's set!"
        }
        // A missing argument throws IllegalArgumentException, while a missing subCategoryId just
        // yields null.
        val categoryId = requireNotNull(
            it.arguments?.getString("categoryId")
        ) {
            "\"categoryId\" parameter wasn't found. Please make sure it's set!"
        }
        // This is a local var captured by the lambda below. Because invoke runs again on each
        // recomposition, it is re-read from the arguments every time.
        var subCategoryId: String? = it.arguments?.getString("subCategoryId")

        CategoriesScreen(
            viewModel = hiltViewModel(),
            selectedCategoryId = categoryId,
            // Hands out the sub category once, then clears it
            selectedSubCategoryId = { subCategoryId.also { subCategoryId = null } },
            navigateToProductDetails = NavigateToProductSourceAction(navController),
            navigateBack = navController::popBackStack,
            navigateToHome = NavigateToHomeTabAction(navController),
            clickOrigin = clickOrigin,
            navigateToDeliveryFees = NavigateToDeliveryFeesSheetAction2(navController),
            navigateToPaymentMethods = NavigateToRouteO(navController),
        )
    }
}
