/*
 * Draws the home screen's loading skeleton: a full-width placeholder banner and a row of three
 * image frames. The row lambda is handed to BoxWithConstraints, whose scope supplies maxWidth. The
 * frame width is remembered per maxWidth, so it is recomputed only when the available width
 * changes.
 */
package io.renvanor.customer.feature.home.presentation.homescreen

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.BoxWithConstraints
import androidx.compose.foundation.layout.BoxWithConstraintsScope
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.Row
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.times
import io.renvanor.customer.uicore.component.productcards.ImageFrame
import io.renvanor.customer.uicore.extensions.placeholder
import io.renvanor.libraries.thejungle.foundation.LocalJungleDimensions

internal object HomeScreenComposables {

    // Three equally wide cards in a row, separated by the grid spacing
    val boxWithConstraintsLambda: @Composable BoxWithConstraintsScope.() -> Unit = {
        val grid2 = LocalJungleDimensions.current.grid2

        val childWidth = remember(maxWidth) {
            (maxWidth - 2 * grid2) / 3
        }

        Row(
            horizontalArrangement = Arrangement.spacedBy(grid2),
            verticalAlignment = Alignment.Top,
        ) {
            // If grid2 were 8.dp and maxWidth 360.dp, each frame would be (360 - 16) / 3 ≈
            // 114.67.dp, so three frames and two gaps fill the width exactly.
            repeat(3) {
                ImageFrame(childWidth)
            }
        }
    }

    val bannerEmptyState: @Composable () -> Unit = {
        BannerEmptyState()
    }
}

/**
 * The skeleton shown while the home data loads: the banner placeholder over a row of three
 * product frames.
 */
@Composable
internal fun HomeScreenLoadingContent() {
    // Both children are emitted straight into the caller's layout, so their stacking depends on
    // that parent.
    HomeScreenComposables.bannerEmptyState()
    BoxWithConstraints(content = HomeScreenComposables.boxWithConstraintsLambda)
}

@Composable
internal fun BannerEmptyState() {
    // Padding comes before fillMaxWidth, so the box fills the width left after a grid2 inset on
    // each side.
    Box(
        modifier = Modifier
            .padding(horizontal = LocalJungleDimensions.current.grid2)
            .fillMaxWidth()
            .height(LocalJungleDimensions.current.grid13)
            .placeholder(true),
    )
}
