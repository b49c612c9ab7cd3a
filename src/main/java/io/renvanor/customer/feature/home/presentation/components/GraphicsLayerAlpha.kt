/*
 * Copies a Float state's current value into the graphics layer's alpha.
 */
package io.renvanor.customer.feature.home.presentation.components

import androidx.compose.runtime.State
import androidx.compose.ui.graphics.GraphicsLayerScope

internal inline fun GraphicsLayerScope.graphicsLayerAlpha(alpha: State<Float>) {
    this.alpha = alpha.value
}
