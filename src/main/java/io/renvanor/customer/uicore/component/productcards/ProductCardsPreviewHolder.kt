/*
 * Lays out ImageFrame calls sized from the width of the enclosing BoxWithConstraints. It must
 * therefore run inside that scope to read maxWidth.
 */
package io.renvanor.customer.uicore.component.productcards

import androidx.compose.foundation.layout.BoxWithConstraintsScope
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.width
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.times
import io.renvanor.libraries.thejungle.foundation.LocalJungleDimensions

/**
 * Three image frames side by side, sharing the available width with two gaps between them.
 */
internal val ImageFramesRow: @Composable BoxWithConstraintsScope.() -> Unit = {
    val spacing = LocalJungleDimensions.current.grid2
    val frameWidth = (maxWidth - 2 * spacing) / 3
    Row {
        // For example, with a maxWidth of 360dp and a grid2 of 16dp, each frame gets (360 - 32) /
        // 3 ≈ 109.3dp. The three frames and both spacers then fill the width exactly.
        ImageFrame(frameWidth)
        Spacer(Modifier.width(spacing))
        ImageFrame(frameWidth)
        Spacer(Modifier.width(spacing))
        ImageFrame(frameWidth)
    }
}
