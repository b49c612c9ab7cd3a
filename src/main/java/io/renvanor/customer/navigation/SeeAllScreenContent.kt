package io.renvanor.customer.navigation

import androidx.compose.runtime.Composer
import androidx.compose.runtime.MutableState
import androidx.hilt.navigation.compose.hiltViewModel
import androidx.lifecycle.ViewModelStoreOwner
import androidx.navigation.NavBackStackEntry
import androidx.navigation.NavController
import com.google.accompanist.systemuicontroller.SystemUiController
import io.renvanor.customer.feature.seeall.presentation.SeeAllIntent
import io.renvanor.customer.feature.seeall.presentation.SeeAllScreen
import io.renvanor.customer.feature.seeall.presentation.SeeAllViewModel

/**
 * Renders the see-all screen for one product section. Both route arguments are required, and the
 * view model is resolved from the given store owner rather than from this back-stack entry.
 */
internal class SeeAllScreenContent(
    private val systemUiController: SystemUiController,
    private val loadingState:MutableState<Boolean>,
    private val viewModelStoreOwner: ViewModelStoreOwner,
    private val navController: NavController
): Function3<NavBackStackEntry,Composer,Int,Unit>{
    override fun invoke(navEntry: NavBackStackEntry,composer:Composer,int:Int) {

        systemUiController.SetSystemBarsColors(darkIcons = false)
        // A missing argument throws during composition instead of showing an empty section.
        val productSectionId = navEntry.arguments?.getString("productSectionId") ?: throw kotlin.IllegalArgumentException(
            "\"productSectionId\" parameter wasn't found. Please make sure it's set!")
        val productSectionName = navEntry.arguments?.getString("productSectionName") ?: throw kotlin.IllegalArgumentException(
            "\"productSectionName\" parameter wasn't found. Please make sure it's set!")

        // The shared loading flag is raised again on every composition of this entry.
        loadingState.value = true

        // Every entry rendered with the same store owner gets the same SeeAllViewModel instance.
        SeeAllScreen(
            viewModel = hiltViewModel<SeeAllViewModel>(viewModelStoreOwner = viewModelStoreOwner),
            intent = SeeAllIntent.ProductSection(productSectionId, productSectionName),
            onNavigateToProductDetailsWithSource = SeeAllProductDetailsAction(navController),
            onNavigateBack = SeeAllBackAction(navController),
            onNavigateToGuestAddress = SeeAllGuestAddressAction(navController),
            onNavigateToHomescreen = SeeAllHomescreenAction(navController),
            onNavigateToCheckout = SeeAllCheckoutAction(navController),
        )
    }
}
