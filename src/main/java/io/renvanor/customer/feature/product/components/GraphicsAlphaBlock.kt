package io.renvanor.customer.feature.product.components

import androidx.compose.ui.graphics.GraphicsLayerScope

/**
 * A block for setting the alpha of a composable from [alphaProvider].
 * Used with `Modifier.graphicsLayer`.
 * */
internal class GraphicsAlphaBlock(private val alphaProvider: () -> Float) :
    Function1<GraphicsLayerScope, Unit> {
    /**
     * Sets the alpha of the provided [GraphicsLayerScope] to the current value of [alphaProvider].
     */
    override fun invoke(graphicsLayer: GraphicsLayerScope) {
        // The provider is called each time the layer block runs, so alpha changes update the layer
        // without recomposition.
        graphicsLayer.alpha = alphaProvider.invoke()
    }
}
