/*
 * Draw callback that fills the whole canvas with the theme's OnPrimary colour, at an alpha taken
 * from progress.
 */
package io.renvanor.customer.feature.banners.components

import androidx.compose.ui.graphics.drawscope.DrawScope
import io.renvanor.customer.uicore.theme.ThemeColors

internal class ProgressArcDrawer(private val progress: () -> Float) : (DrawScope) -> Unit {
    /**
     * progress() is called on each draw: 0 leaves what lies beneath uncovered, and 1 paints it
     * solid.
     */
    override operator fun invoke(scope: DrawScope) = scope.drawRect(
        color = ThemeColors.OnPrimary,
        alpha = progress(),
    )
}
