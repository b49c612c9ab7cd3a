/*
 * Composes the similar-products see-all listing for the product named in the back-stack entry's
 * productId argument. The id becomes SeeAllScreenType.SimilarProducts. The system bars are colored
 * first, then the id is read, then the loading flag is raised and the feature screen is built with
 * back and navigation callbacks on the shared controller.
 */
package io.renvanor.customer.navigation

import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.hilt.navigation.compose.hiltViewModel
import androidx.lifecycle.ViewModelStoreOwner
import androidx.navigation.NavBackStackEntry
import androidx.navigation.NavHostController
import com.google.accompanist.systemuicontroller.SystemUiController
import io.renvanor.customer.feature.seeall.presentation.SeeAllScreenType
import io.renvanor.customer.feature.seeall.presentation.SeeAllScreen
import io.renvanor.customer.feature.seeall.presentation.SeeAllViewModel

internal class SeeAllScreen(
    private val systemUiController: SystemUiController,
    private val loadingState: MutableState<Boolean>,
    private val viewModelStoreOwner: ViewModelStoreOwner,
    private val navController: NavHostController
) : @Composable (NavBackStackEntry) -> Unit {
    @Composable
    override fun invoke(
        backStackEntry: NavBackStackEntry
    ) {
        systemUiController.SetSystemBarsColors(darkIcons = false)
        // This fails fast: if the entry has no arguments bundle or no productId string, an
        // IllegalArgumentException is thrown during composition, before the loading flag is
        // touched. The value must be stored as a string, because Bundle.getString returns null for
        // an integer-typed argument. For example, a stored "42" yields SimilarProducts("42").
        val productId = backStackEntry.arguments?.getString("productId") ?: throw IllegalArgumentException("\"productId\" parameter wasn't found. Please make sure it's set!")
        loadingState.value = true
        // The view model comes from the supplied owner, not the back stack entry, so destinations
        // given the same owner share one instance.
        SeeAllScreen(
            viewModel = hiltViewModel(viewModelStoreOwner),
            type = SeeAllScreenType.SimilarProducts(productId),
            navigateBack = { navController.popBackStack() },
            navigateToHome = NavigateToHomeTabAction(navController),
            navigateToProductDetails = NavigateToProductSourceAction(navController),
            navigateToDeliveryFees = NavigateToDeliveryFeesSheetAction(navController),
            navigateToPaymentMethods = NavigateToRouteO(navController)
        )
    }
}
