/*
 * Builds a Compose outline for a tooltip. When pointsDown is false, the outline is a rounded
 * rectangle filling the whole size. When it is true, the rectangle is shortened by a large-spacing
 * gap, and a downward triangle fills that gap at the horizontal centre.
 */
package io.renvanor.customer.feature.booster.view

import androidx.compose.ui.geometry.CornerRadius
import androidx.compose.ui.geometry.RoundRect
import androidx.compose.ui.geometry.Size
import androidx.compose.ui.graphics.Outline
import androidx.compose.ui.graphics.Path
import androidx.compose.ui.graphics.Shape
import androidx.compose.ui.unit.Density
import androidx.compose.ui.unit.LayoutDirection

// Rounded tooltip outline with an optional arrow at the bottom centre.
internal class TooltipArrowShape(private val pointsDown: Boolean) : Shape {

    override fun createOutline(size: Size, layoutDirection: LayoutDirection, density: Density): Outline {
        // Both spacings are dp values turned into pixels by multiplying by the density factor. For
        // example, a value of 8 at density 2.5 gives 20 px.
        val spacingMediumPx = SpacingMedium.value.times(density.density)
        val offset = SpacingLarge.value * density.density

        return Outline.Generic(
            Path().apply {
                reset()
                addRoundRect(
                    RoundRect(
                        left = 0f,
                        top = 0f,
                        right = size.width,
                        bottom = if (pointsDown) size.height - offset else size.height,
                        topLeftCornerRadius = CornerRadius(spacingMediumPx, spacingMediumPx),
                        bottomRightCornerRadius = CornerRadius(spacingMediumPx, spacingMediumPx),
                        bottomLeftCornerRadius = CornerRadius(spacingMediumPx, spacingMediumPx),
                        topRightCornerRadius = CornerRadius(spacingMediumPx, spacingMediumPx)
                    )
                )

                // The triangle's base lies on the rectangle's bottom edge and is twice the offset
                // wide, and its tip reaches the full height. With width 200, height 100 and offset
                // 20, the base runs from x 80 to 120 at y 80, and the tip is at (100, 100).
                if (pointsDown) {
                    moveTo(size.width / 2 - offset, size.height - offset)
                    lineTo(size.width / 2, size.height)
                    lineTo(size.width / 2 + offset, size.height - offset)
                }

                // Joins the last point back to the moveTo point, closing the triangle into its own
                // filled subpath.
                close()
            }
        )
    }
}
