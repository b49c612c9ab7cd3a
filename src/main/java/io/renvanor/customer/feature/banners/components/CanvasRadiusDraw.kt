/*
 * Fills the whole drawing area with the theme's OnPrimary color, at the opacity the provider
 * returns on each draw.
 */
package io.renvanor.customer.feature.banners.components

import androidx.compose.ui.graphics.drawscope.DrawScope
import io.renvanor.customer.uicore.theme.ThemeColors

class CanvasRadiusDraw (private val alpha: () -> Float): Function1<DrawScope, Unit> {
    override fun invoke(drawScope: DrawScope) {
        drawScope.drawRect(
            color = ThemeColors.OnPrimary,
            alpha = alpha.invoke()
        )
    }
}
