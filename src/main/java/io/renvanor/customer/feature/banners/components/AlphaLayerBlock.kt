/*
 * Sets a graphics layer's alpha from the provider, reading it again each time the layer block
 * runs.
 */
package io.renvanor.customer.feature.banners.components

import androidx.compose.ui.graphics.GraphicsLayerScope

class AlphaLayerBlock(private val alphaProvider: () -> Float) : Function1<GraphicsLayerScope, Unit> {
    override fun invoke(layer: GraphicsLayerScope) {
        layer.alpha = alphaProvider.invoke()
    }
}
