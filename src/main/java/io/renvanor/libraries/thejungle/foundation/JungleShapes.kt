package io.renvanor.libraries.thejungle.foundation

import androidx.compose.foundation.shape.a
import androidx.compose.foundation.shape.f

/**
 * Shapes for components.
 *
 * The second shape is accepted but not stored.
 */
class JungleShapes constructor(
    extraSmall: f,
    unusedShape: f,
    small: f,
    medium: f,
    large: f,
    extraLarge: f) {
    /**
     * The second argument is dropped, yet positional callers must still pass six shapes.
     */
    val extraSmall: a = extraSmall
    val small: a = small
    val medium: a = medium
    val large: a = large
    val extraLarge: a = extraLarge
}
