/*
 * Draws a centered circle in the given color at one minus the provider's value, so a value of 0.25
 * gives an opacity of 0.75.
 */
package io.renvanor.customer.feature.banners.components

import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.drawscope.DrawScope

class DrawBehindAlphaBlock(private val primaryColor: Color,
                           private val alphaProvider: () -> Float) : Function1<DrawScope, Unit> {
    override fun invoke(drawScope: DrawScope) {
        drawScope.drawCircle(color = primaryColor, alpha = 1 - alphaProvider.invoke())
    }
}
