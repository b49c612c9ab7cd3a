/*
 * Renders the challenge details destination. It resets a caller-owned boolean state to false and
 * applies light-icon system bars. It then gets a Hilt view model and passes ChallengeDetailsScreen
 * three navigation callbacks: back, promo code and web view.
 */
package io.renvanor.customer.navigation

import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.remember
import androidx.hilt.navigation.compose.hiltViewModel
import androidx.navigation.NavBackStackEntry
import androidx.navigation.NavHostController
import com.google.accompanist.systemuicontroller.SystemUiController
import io.renvanor.customer.feature.profile.challenge.presentation.ChallengeCardViewModel
import io.renvanor.customer.feature.profile.challenge.presentation.ChallengeDetailsScreen

class ChallengeCardContent(
    private val state: MutableState<Boolean>,
    private val navController: NavHostController,
    private val systemUiController: SystemUiController
) : @Composable (NavBackStackEntry) -> Unit {
    @Composable
    override fun invoke(backStackEntry: NavBackStackEntry) {
        // This runs on every composition of the entry, so the shared flag stays false while this
        // screen is shown.
        state.value = false
        SetSystemBarsColors(systemUiController, darkIcons = false)
        // By default hiltViewModel is scoped to the current back stack entry, so the instance
        // lasts as long as this destination.
        val viewModel = hiltViewModel<ChallengeCardViewModel>()
        ChallengeDetailsScreen(
            challengeCardViewModel = viewModel,
            navigateBack = PopBackStackAction(navController),
            navigateToPromoCode = navController.PromoCodeValidatedNavigator(),
            navigateToWebView = remember { OpenUrlAction2(navController) }
        )
    }
}
