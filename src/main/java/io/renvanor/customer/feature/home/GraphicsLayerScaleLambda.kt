/*
 * Same logic as GraphicsLayerLambda: the current progressState.value goes to both scope.p and
 * scope.k each time the block runs.
 */
package io.renvanor.customer.feature.home

import androidx.compose.runtime.State
import androidx.compose.ui.graphics.GraphicsLayerScope

internal class GraphicsLayerScaleLambda(private val progressState: State<Float>) : Function1<GraphicsLayerScope, Unit> {

    override fun invoke(scope: GraphicsLayerScope): Unit {
        scope.p(progressState.value)
        scope.k(progressState.value)
    }
}
