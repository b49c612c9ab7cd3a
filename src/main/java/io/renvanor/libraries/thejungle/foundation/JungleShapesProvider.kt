package io.renvanor.libraries.thejungle.foundation

import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.foundation.shape.e
import androidx.compose.foundation.shape.g
import androidx.compose.runtime.staticCompositionLocalOf

/**
 * CompositionLocal used to pass [JungleShapes] down the tree.
 *
 * This default lambda only throws IllegalStateException, so nothing here falls back to
 * DefaultJungleShapes.
 */
val LocalJungleShapes = staticCompositionLocalOf<JungleShapes> {
    error("No JungleShapes provided")
}

/**
 * Stored sizes rise 4, 8, 12, 16, and JungleShapes discards the 6.
 */
internal val DefaultJungleShapes = JungleShapes(
    extraSmall = g.a(4),
    unusedShape = g.a(6),
    small = g.a(8),
    medium = g.a(12),
    large = g.a(16),
    // The same corner size on all four corners
    extraLarge = e(100).let { corner -> RoundedCornerShape(corner, corner, corner, corner) },
    )
