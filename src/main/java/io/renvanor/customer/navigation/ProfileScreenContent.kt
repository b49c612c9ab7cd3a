/*
 * Composes the profile tab. It applies the system bar colors, sets the shared loading flag to
 * true, and passes ProfileScreen twelve navigation callbacks that all wrap the same controller.
 * Ten are constructed action classes and two come from calls on the controller itself. None of
 * them are remembered, so every recomposition creates new instances.
 */
package io.renvanor.customer.navigation

import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.navigation.NavBackStackEntry
import androidx.navigation.NavHostController
import com.google.accompanist.systemuicontroller.SystemUiController
import io.renvanor.customer.feature.profile.ProfileScreen

internal class ProfileScreenContent(
    private val loadingState: MutableState<Boolean>,
    private val navController: NavHostController,
    private val systemUiController: SystemUiController
    ) : @Composable (NavBackStackEntry) -> Unit {
    @Composable
    override fun invoke(backStackEntry: NavBackStackEntry) {
        // SetSystemBarsColors is called with its default icon setting here, whereas
        // BannerScreenContent passes darkIcons = false.
        SetSystemBarsColors(systemUiController)
        // The banner and payment methods screens set this shared flag to false, while the profile
        // sets it to true on each composition, so whichever composed last decides its value.
        loadingState.value = true
        // Every destination the profile opens is reached through navController.
        ProfileScreen(
            navigateToChallengeDetails = NavigateToProfileChallengeAction(navController),
            navigateToOrderHistory = NavigateToOrderHistoryAction(navController),
            navigateToWebView = NavigateToWebUrlAction(navController),
            navigateToCustomerService = OpenCustomerService(navController),
            navigateToAddressList = NavigateToProfileAction(navController),
            navigateToEditProfile = NavigateToOrdersAction(navController),
            navigateToPostOrder = NavigateToOrderDetails(navController),
            navigateToHome = NavigateToOrders(navController),
            onOpeningHoursClicked = NavigateToOpeningHoursAction(navController),
            navigateToPromoCode = navController.PromoCodeRouteNavigator(),
            navigateToReferral = navController.NavigateToHomeAction(),
            navigateToSavedPaymentMethods = NavigateToSavedPaymentMethodsAction(navController),
        )
    }

}
