/*
 * Composable body for the back navigation icon. Unless it is skipped, it turns the back-arrow
 * drawable id and the back-navigation string id into values, reads the theme colors to get the
 * icon color, and passes all of these with an aligned modifier to r3.a.
 */
package io.renvanor.customer.feature.categorydetails.presentation

import androidx.compose.foundation.layout.j
import androidx.compose.material.c1
import androidx.compose.material.r3
import androidx.compose.runtime.Composer
import com.dravirel.getgoodys.R
import io.renvanor.customer.uicore.theme.AppTheme
import io.renvanor.customer.uicore.theme.MutableThemeColors

class BackNavigationIcon : (Composer, Int) -> Unit {
    override fun invoke(composer: Composer, changed: Int) {
        // The body is skipped when the changed bits masked by 0xb equal 2 and the composer allows
        // skipping. For example, changed = 2 gives 2 and skips, while changed = 3 gives 3 and
        // draws.
        if ((changed and 0xb) == 2 && composer.skipping) {
            composer.skipToGroupEnd()
        } else {
            val painter = androidx.appcompat.a.t(R.drawable.ic_navigation_arrow_back, composer)
            val contentDescription = androidx.appcompat.c.T(R.string.common_a11y_navigation_back, composer)
            composer.startReplaceableGroup(161041656)
            // The theme colors are read inside their own replaceable group, and iconColor() on
            // them supplies the tint.
            val colors: MutableThemeColors = composer.consume(AppTheme.LocalColors)
            composer.endReplaceableGroup()
            val tint = c1.b(colors.iconColor(), composer)
            val alignment = androidx.compose.ui.a.a_2.f
            r3.a(painter, contentDescription, j(alignment), tint, composer, 8, 0)
        }
    }
}
