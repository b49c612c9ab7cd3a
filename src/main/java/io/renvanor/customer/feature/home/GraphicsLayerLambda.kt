/*
 * Graphics-layer block: each time it runs, it reads progressState.value and passes that value to
 * both scope.p and scope.k.
 */
package io.renvanor.customer.feature.home

import androidx.compose.runtime.State
import androidx.compose.ui.graphics.GraphicsLayerScope

internal class GraphicsLayerLambda(private val progressState: State<Float>) : Function1<GraphicsLayerScope, Unit> {

    override fun invoke(scope: GraphicsLayerScope): Unit {
        scope.p(progressState.value)
        scope.k(progressState.value)
    }
}
