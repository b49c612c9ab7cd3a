package io.renvanor.customer.feature.postorder.presentation

import androidx.compose.ui.graphics.GraphicsLayerScope

// Pulls the content up so that it overlaps the header
val RotationBlock: GraphicsLayerScope.() -> Unit =
    {
        translationY = -75.0f
    }
