/*
 * Takes RoundedCornerShape arguments but exposes the five it keeps typed as CornerBasedShape, so
 * readers get only the base type's API.
 */
package io.renvanor.libraries.thejungle.foundation

import androidx.compose.foundation.shape.CornerBasedShape
import androidx.compose.foundation.shape.RoundedCornerShape

/**
 * Shapes for components.
 *
 * The second shape is accepted but not stored.
 */
class JungleShapes constructor(
    extraSmall: RoundedCornerShape,
    unusedShape: RoundedCornerShape,
    small: RoundedCornerShape,
    medium: RoundedCornerShape,
    large: RoundedCornerShape,
    extraLarge: RoundedCornerShape) {
    /**
     * Keeps the passed instance itself; widening the declared type converts nothing.
     */
    val extraSmall: CornerBasedShape = extraSmall
    val small: CornerBasedShape = small
    val medium: CornerBasedShape = medium
    val large: CornerBasedShape = large
    val extraLarge: CornerBasedShape = extraLarge
}
