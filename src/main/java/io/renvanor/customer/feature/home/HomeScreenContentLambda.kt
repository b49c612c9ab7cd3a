/*
 * Composable content that places the app navigation host, starting at the home tab route, in its
 * area. On each composition it reads the screen state and a visibility flag to decide whether the
 * host gets the surrounding content padding. It passes the navigation and system-UI dependencies
 * on to the graph builder.
 */
package io.renvanor.customer.feature.home

import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.padding
import androidx.compose.runtime.Composable
import androidx.compose.runtime.Composer
import androidx.compose.runtime.State
import androidx.compose.runtime.MutableState
import androidx.compose.ui.Modifier
import androidx.lifecycle.LifecycleOwner
import com.google.accompanist.navigation.material.BottomSheetNavigator
import com.google.accompanist.navigation.material.ExperimentalMaterialNavigationApi
import com.google.accompanist.systemuicontroller.SystemUiController
import io.renvanor.customer.navigation.AppNavHost
import io.renvanor.customer.navigation.Route
import androidx.navigation.NavHostController

@OptIn(ExperimentalMaterialNavigationApi::class)
class HomeScreenContentLambda(
    private val navController: NavHostController,
    private val uiState: State<HomeScreensContainerState>,
    private val isSheetVisible: State<Boolean>,
    private val contentPadding: PaddingValues,
    private val isDarkStatusBar: MutableState<Boolean>,
    private val systemUiController: SystemUiController,
    private val lifecycleOwner: LifecycleOwner,
    private val bottomSheetNavigator: BottomSheetNavigator,
) : @Composable (Composer, Int) -> Unit {
    @Composable
    override fun invoke(composer: Composer, changed: Int) {
        // Skips only when the masked change flags equal 0b0010 and the composer allows skipping:
        // changed = 0b0010 skips, while changed = 0b0011 masks to 0b0011 and recomposes the host.
        if (changed and 0b1011 == 0b0010 && composer.skipping) {
            composer.skipToGroupEnd()
        } else {
            AppNavHost(
                navController = navController,
                startDestination = Route.MainRoute.HomeTabRoute.pattern.route,
                modifier = Modifier.then(
                    if (uiState.value.isNewChallengeNotViewed || isSheetVisible.value) {
                        Modifier
                    } else {
                        Modifier.padding(contentPadding)
                    }
                ),
                builder = homeScreenContainerLambda(
                    navController,
                    isDarkStatusBar,
                    systemUiController,
                    lifecycleOwner,
                    bottomSheetNavigator,
                ),
            )
        }
    }
}
