/*
 * Graphics layer block that sets the layer's alpha to the value given at construction.
 */
package io.renvanor.customer.uicore.component

import androidx.compose.ui.graphics.GraphicsLayerScope

class GraphicsLayerAlphaBlock(private val alpha: Float) : Function1<GraphicsLayerScope, Unit> {
    override fun invoke(scope: GraphicsLayerScope) {
        scope.alpha = alpha
    }
}
