package io.renvanor.customer.feature.banners.components

import androidx.compose.ui.graphics.drawscope.DrawScope
import io.renvanor.customer.uicore.theme.ThemeColors

/**
 * Covers the whole draw area with OnPrimary, reading alpha on every draw.
 */
class CanvasRadiusDraw (private val alpha: () -> Float): Function1<DrawScope, Unit> {
    override fun invoke(p1: DrawScope) {
        p1.drawRect(
            color = ThemeColors.OnPrimary,
            alpha = alpha.invoke()
        )
    }
}
