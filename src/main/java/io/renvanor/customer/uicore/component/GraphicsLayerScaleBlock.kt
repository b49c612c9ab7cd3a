package io.renvanor.customer.uicore.component

import androidx.compose.runtime.State
import androidx.compose.ui.graphics.GraphicsLayerScope

// Applies the animated scale to both axes of the layer
class GraphicsLayerScaleBlock(
    val scaleState: State<Float>,
) : Function1<GraphicsLayerScope, Unit> {
    /**
     * Reading the state inside the layer block lets scale changes update the layer without
     * recomposing the icon.
     */
    override operator fun invoke(graphicsLayer: GraphicsLayerScope) {
        with(graphicsLayer) {
            scaleX = scaleState.value
            scaleY = scaleState.value
        }
    }
}
