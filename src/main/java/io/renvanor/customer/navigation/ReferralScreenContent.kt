/*
 * Renders the referral screen destination. It clears the caller's visibility flag, gets a
 * ReferralViewModel from Hilt for the current store owner, and shows ReferralScreen with a back
 * callback built on the NavHostController.
 */
package io.renvanor.customer.navigation

import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.lifecycle.viewmodel.compose.LocalViewModelStoreOwner
import androidx.hilt.navigation.compose.hiltViewModel
import androidx.navigation.NavBackStackEntry
import androidx.navigation.NavHostController
import io.renvanor.customer.feature.profile.referralcode.ReferralScreen
import io.renvanor.customer.feature.profile.referralcode.presentation.ReferralViewModel

class ReferralScreenContent(
    private val isVisible: MutableState<Boolean>,
    private val navController: NavHostController
) : @Composable (NavBackStackEntry) -> Unit {
    @Composable
    override fun invoke(navBackStackEntry: NavBackStackEntry) {
        // Written on each composition, so the shared flag is reset to false whenever this
        // destination composes.
        isVisible.value = false
        val viewModelStoreOwner = LocalViewModelStoreOwner.current
            ?: throw IllegalStateException("No ViewModelStoreOwner was provided via LocalViewModelStoreOwner")
        val viewModel: ReferralViewModel = hiltViewModel<ReferralViewModel>(viewModelStoreOwner)
        ReferralScreen(
            viewModel = viewModel,
            onBackClick = PopBackStackAction4(navController),
        )
    }
}
