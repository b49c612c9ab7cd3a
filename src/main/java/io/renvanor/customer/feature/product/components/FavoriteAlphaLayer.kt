/*
 * Sets the layer alpha to the scroll offset divided by 254 dp (310 minus 56) in pixels, clamped to
 * 0..1; at density 2, a 254 px scroll gives alpha 0.5.
 */
package io.renvanor.customer.feature.product.components

import androidx.compose.foundation.ScrollState
import androidx.compose.ui.graphics.GraphicsLayerScope

// Fades the bar background in as the content scrolls
internal class FavoriteAlphaLayer(
    private val progressState: ScrollState
) : (GraphicsLayerScope) -> Unit {

    override fun invoke(layer: GraphicsLayerScope) {
        with(layer) {
            val maxWidth = (MaxProgressWidth - ButtonSize).toPx()
            val percentage = progressState.value / maxWidth
            alpha = percentage.coerceIn(0f, 1f)
        }
    }
}
