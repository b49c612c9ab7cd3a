/*
 * Renders the welcome destination. It themes the system bars through ThemedSystemBars and shows
 * WelcomeScreen with a WelcomeViewModel and a CountryPickerViewModel, with no navigation callbacks
 * passed in.
 */
package io.renvanor.customer.navigation

import androidx.compose.runtime.Composable
import androidx.compose.runtime.Composer
import androidx.hilt.navigation.compose.hiltViewModel
import androidx.navigation.NavBackStackEntry
import com.google.accompanist.systemuicontroller.SystemUiController
import io.renvanor.countrypicker.presentation.CountryPickerViewModel
import io.renvanor.customer.feature.onboarding.welcome.presentation.WelcomeScreen
import io.renvanor.customer.feature.onboarding.welcome.presentation.WelcomeViewModel

class WelcomeScreenContent(private val systemUiController: SystemUiController) : @Composable (NavBackStackEntry) -> Unit {
    @Composable
    override fun invoke(backStackEntry: NavBackStackEntry) {
        ThemedSystemBars(systemUiController = systemUiController)
        // Both view models come from Hilt under the current ViewModelStoreOwner, so they share one
        // owner and are cleared together.
        WelcomeScreen(hiltViewModel<WelcomeViewModel>(), hiltViewModel<CountryPickerViewModel>())
    }
}
