/*
 * Draws the profile screen's horizontal tab strip as a rounded, shadowed, padded row on the theme
 * background, with one label button per tab. Each tab's iconRes is resolved as a string for its
 * label, and only the button at selectedIndex is enabled. Each button's click listener passes the
 * tab object itself back through onTabSelected. The whole row sits inside a test-tag container,
 * and the orders and settings buttons also get their own tags.
 */
package io.renvanor.customer.uicore.component

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.draw.shadow
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.dp
import com.dravirel.getgoodys.R
import io.renvanor.common.testTags.TestTagContainer
import io.renvanor.customer.uicore.theme.AppTheme
import io.renvanor.libraries.thejungle.foundation.LocalJungleDimensions

/**
 * Read as dp for the corner radius of both the shadow and the clip below.
 */
internal val TabIconSize = 22f

@Composable
internal fun TabRow(
    modifier: Modifier = Modifier,
    tabs: List<IconProvider>,
    selectedIndex: Int = 0,
    onTabSelected: (IconProvider) -> Unit
) {
    TestTagContainer(stringResource(R.string.test_tag_profile_tab)) {
        val surfaceColor = AppTheme.colors.background

        // The shadow is applied before the clip so it draws outside the rounded bounds rather than
        // being cut off, and the background follows the clip so its corners are rounded as well.
        Row(
            modifier = modifier
                .shadow(4.dp, RoundedCornerShape(TabIconSize.dp))
                .clip(RoundedCornerShape(TabIconSize.dp))
                .background(surfaceColor)
                .padding(horizontal = LocalJungleDimensions.current.grid2, vertical = LocalJungleDimensions.current.grid2_5),
            verticalAlignment = Alignment.CenterVertically
        ){
            tabs.forEachIndexed { index, tab ->
                val isSelected = index == selectedIndex
                // Here iconRes holds a string resource id, so it is resolved as label text.
                val label = stringResource(tab.iconRes)
                // Only the orders and settings tabs carry a test tag
                val tag = when (tab.iconRes) {
                    R.string.profile_tab_orders -> stringResource(R.string.test_tag_profile_orders_tab)
                    R.string.profile_tab_settings -> stringResource(R.string.test_tag_profile_settings_tab)
                    else -> ""
                }

                // Both font weights are Normal, so pressing does not change the text weight.
                LabelButton(
                    label = label,
                    enabled = isSelected,
                    fontWeight = FontWeight.Normal,
                    pressedFontWeight = FontWeight.Normal,
                    testTag = tag,
                    clickListener = Runnable { onTabSelected(tab) }
                )
            }
        }
    }
}
