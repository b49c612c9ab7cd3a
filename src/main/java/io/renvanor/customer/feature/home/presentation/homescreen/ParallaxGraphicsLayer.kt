/*
 * Serves as a graphics-layer block: it moves the layer up with scroll, stopped at minOffset, and
 * publishes the remaining fraction into offsetState.
 */
package io.renvanor.customer.feature.home.presentation.homescreen

import androidx.compose.foundation.ScrollState
import androidx.compose.runtime.MutableState
import androidx.compose.ui.graphics.GraphicsLayerScope

class ParallaxGraphicsLayer(
    private val scrollState: ScrollState,
    private val minOffset: Float,
    private val offsetState: MutableState<Float>,
): (GraphicsLayerScope) -> Unit {

    override fun invoke(graphicsLayer: GraphicsLayerScope) {
        val scroll = (-scrollState.value.toFloat()).coerceAtLeast(minOffset)
        val minOffsetPercentage = 1f / minOffset
        // With minOffset -200, a scroll of 100 gives translation -100 and offset 0.5; any scroll
        // of 200 or more holds at -200 and 0.
        offsetState.value = 1f - minOffsetPercentage * scroll
        graphicsLayer.translationY = scroll
    }
}
