/*
 * Sets the layer's alpha to the provider's value, which is read again each time the layer block
 * runs.
 */
package io.renvanor.customer.feature.banners.components

import androidx.compose.ui.graphics.GraphicsLayerScope

class GraphicsLayerAlphaProvider(private val progress: () -> Float) : Function1<GraphicsLayerScope, Unit> {
    override fun invoke(layer: GraphicsLayerScope) {
        layer.alpha = progress.invoke()
    }
}
