/*
 * Composable content that calls androidx.compose.material.p.b with rowScope, isEnabled, a
 * NavigateOnClick handler and a TabContentLambda wrapped by a.A under a fixed key. The modifier is
 * built from s1.a and TestTagModifierFactory. Most fields are only forwarded into those two
 * lambdas, and selectedTab and isGuestMode become TabContentLambda's count and hasSelection.
 */
package io.renvanor.customer.feature.home

import androidx.compose.foundation.layout.o1
import androidx.compose.runtime.Composer
import androidx.compose.runtime.State
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.s1
import androidx.navigation.NavHostController
import io.renvanor.common.extensions.TestTagModifierFactory
import io.renvanor.customer.navigation.Route
import io.renvanor.customer.feature.profile.customerservice.presentation.model.SupportChatState

internal class ScaffoldContentLambda(
    private val rowScope: o1,
    private val isEnabled: Boolean,
    private val changedFlags: Int,
    private val onNavigate: Function1<Route, Unit>,
    private val route: Route,
    private val navController: NavHostController,
    private val selectedTab: Int,
    private val isGuestMode: Boolean,
    private val unreadBadge: SupportChatState,
    private val iconResId: Int,
    private val progressState: State<Float>
) : Function2<Composer, Int, Unit> {

    override fun invoke(composer: Composer, flags: Int): Unit {
        // The body runs unless the masked flags equal 2 while the composer is skipping. For
        // example, flags 2 with skipping true goes straight to skipToGroupEnd.
        if ((flags and 11) != 2 || !composer.skipping) {
            val modifier = androidx.compose.ui.g.a(Modifier, s1.a, TestTagModifierFactory.INSTANCE)
            androidx.compose.material.p.b(
                rowScope,
                isEnabled,
                NavigateOnClick(onNavigate, route, navController),
                com.google.android.gms.common.wrappers.a.A(composer, 2062662207, TabContentLambda(route, selectedTab, isEnabled, isGuestMode, unreadBadge, iconResId, progressState)),
                modifier,
                false, null, false, null, 0L, 0L,
                composer,
                (changedFlags and 0xe) or 0xc00, 0, 1008
            )
        } else {
            composer.skipToGroupEnd()
        }
    }
}
