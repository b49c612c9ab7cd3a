/*
 * Draws one bottom navigation item for each route in the given row and marks an item selected when
 * the current destination, or any graph that contains it, has that route's pattern route. The
 * selected item shows its selected icon and grows to 1.1 scale with an animation. A click only
 * passes the route to onItemClick, and the navController is only read to find the current
 * destination.
 */
package io.renvanor.customer.feature.home

import androidx.compose.animation.core.animateFloatAsState
import androidx.compose.foundation.layout.RowScope
import androidx.compose.material.BottomNavigationItem
import androidx.compose.material.Icon
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.getValue
import androidx.compose.runtime.remember
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.scale
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.navigation.NavBackStackEntry
import androidx.navigation.NavDestination.Companion.hierarchy
import androidx.navigation.NavHostController
import androidx.navigation.compose.currentBackStackEntryAsState
import com.dravirel.getgoodys.R
import io.renvanor.common.testTags.NamedTestTag
import io.renvanor.customer.feature.profile.customerservice.presentation.model.SupportChatState
import io.renvanor.customer.navigation.Route

/**
 * @param [navController] Navigation controller.
 * @param [items] List of navigation items.
 * @param [onItemClick] Item click handler.
 */
class BottomNavItemsContent(
    val navController: NavHostController,
    val items: List<Route>,
    val onItemClick: (Route) -> Unit,
    val tabIndex: Int,
    val showLabels: Boolean,
    val uiModel: SupportChatState
) : @Composable (RowScope) -> Unit {

    @Composable
    override fun invoke(
        rowScope: RowScope
    ) {
        // Reading through the delegate subscribes this composition to back stack changes, so
        // selection is worked out again whenever the destination changes.
        val currentBackStack: NavBackStackEntry? by navController.currentBackStackEntryAsState()
        val currentBackStackValue = currentBackStack
        val currentTabRoute = currentBackStackValue?.destination
        items.forEach { item ->
            val isSelected = currentTabRoute?.hierarchy?.any {
                // hierarchy walks from the destination up through its parent graphs, so a tab
                // whose graph holds a nested screen still counts as selected. With no back stack
                // entry the result is null, and the comparison with true turns that into false.
                it.route == item.pattern.route
            } == true

            // Keyed on isSelected, so the icon id is picked again only when this item's selection
            // flips.
            val activeIcon = remember(isSelected) {
                // Every entry in items must be a Route.TabItem; any other Route makes this cast
                // throw.
                val tabItem = item as Route.TabItem
                if (isSelected) tabItem.selectedIcon else tabItem.icon
            }
            // Calculate scale for animation
            val scale by animateFloatAsState(
                targetValue = if (isSelected) 1.1f else 1f
            )

            // The tag is the label text followed by the button suffix string.
            NamedTestTag(
                stringResource((item as Route.TabItem).label) +
                    stringResource(R.string.test_tag_button)
            ) {
                // When showLabels is false, the label lambda draws nothing and alwaysShowLabel is
                // also false.
                rowScope.BottomNavigationItem(
                    icon = {
                        Icon(
                            modifier = Modifier.scale(scale),
                            painter = painterResource(id = activeIcon),
                            contentDescription = stringResource(item.label),
                        )
                    },
                    label = { if(showLabels){ Text(text = stringResource(item.label))} },
                    alwaysShowLabel = showLabels,
                    selected = isSelected,
                    onClick = { onItemClick(item) }
                )
            }
        }
    }
}
