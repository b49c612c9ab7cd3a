/*
 * Wraps a call to BottomNavigationBar as a composable function value, storing every argument and
 * both flag values so the bar can later be run with only a composer.
 */
package io.renvanor.customer.feature.home

import androidx.compose.runtime.Composable
import androidx.compose.runtime.Composer
import androidx.compose.ui.Modifier
import androidx.navigation.NavHostController
import io.renvanor.customer.feature.profile.customerservice.presentation.model.SupportChatState
import io.renvanor.customer.navigation.Route

class HomeScreenLambda(
    val modifier: Modifier,
    val navController: NavHostController,
    val tabIndex: Int,
    val uiModel: SupportChatState,
    val showLabels: Boolean,
    val onNavigate: (Route) -> Unit,
    val changedFlags: Int,
    val defaultFlags: Int
) : @Composable (Composer?, Int) -> Unit {

    /**
     * Setting the low bit leaves odd values as they are: for example, changedFlags 6 becomes 7,
     * and 7 stays 7.
     */
    @Composable
    override fun invoke(
        composer: Composer?,
        changed: Int
    ) {
        // changed is ignored; the flags captured at construction are passed, with the lowest bit always
        // set.
        BottomNavigationBar(
            modifier = modifier,
            navController = navController,
            tabIndex = tabIndex,
            uiModel = uiModel,
            showLabels = showLabels,
            onNavigate = onNavigate,
            composer = composer,
            changed = changedFlags.or(1),
            defaultFlags = defaultFlags
        )
    }
}
