/*
 * Moves a graphics layer up as content scrolls, but never higher than minOffset.
 */
package io.renvanor.customer.feature.home.presentation.homescreen

import androidx.compose.foundation.ScrollState
import androidx.compose.ui.graphics.GraphicsLayerScope

internal class GraphicsLayerOffsetLambda(
    private val scrollState: ScrollState,
    private val minOffset: Float
) : (GraphicsLayerScope) -> Unit {
    override fun invoke(scope: GraphicsLayerScope) {
        val offset = -scrollState.value.toFloat()
        // For example, scroll 300 with minOffset -200 gives offset -300, which is clamped to -200.
        scope.translationY = if (offset < minOffset) minOffset else offset
    }
}
