package io.renvanor.customer.feature.home.presentation.homescreen

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.BoxWithConstraintsScope
import androidx.compose.foundation.layout.Row
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.unit.times
import io.renvanor.customer.uicore.component.productcards.ImageFrame
import io.renvanor.libraries.thejungle.foundation.LocalJungleDimensions

/**
 * Holds shared composable lambdas as vals, so each is one instance that callers reuse.
 */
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
            // The count here must match the divisor 3 and the two gaps in childWidth. With
            // maxWidth 360.dp and grid2 8.dp, each card is (360 - 16) / 3 ≈ 114.7.dp.
            repeat(3) {
                ImageFrame(childWidth)
            }
        }
    }

    val bannerEmptyState: @Composable () -> Unit = {
        BannerEmptyState()
    }
}
