/*
 * Bundles grid spacings and elevations as Dp values and adds many named aliases computed from
 * them. The aliases are getters, not constructor properties, so the data class's equals, hashCode,
 * copy and toString ignore them. As a result, copy(grid2 = 18.dp) moves every alias that reads
 * grid2, such as spaceMedium and itemSpacing, to 18dp. The companion reads the instance supplied
 * through LocalJungleDimensions.
 */
package io.renvanor.libraries.thejungle.foundation

import androidx.compose.runtime.Composable
import androidx.compose.runtime.ReadOnlyComposable
import androidx.compose.ui.unit.Dp

/**
 * Grid spacing and elevation values.
 */
data class JungleDimensions(
    val grid0_25: Dp,
    val grid0_5: Dp,
    val grid1: Dp,
    val grid1_5: Dp,
    val grid2: Dp,
    val grid2_5: Dp,
    val grid3: Dp,
    val grid3_5: Dp,
    val grid4: Dp,
    val grid4_5: Dp,
    val grid5: Dp,
    val grid5_5: Dp,
    val grid6: Dp,
    val grid6_5: Dp,
    val grid7: Dp,
    val grid7_5: Dp,
    val grid8: Dp,
    val elevation1: Dp,
    val elevation2: Dp,
) {
    // Named spacings the screens read, taken from the grid.
    val horizontalPadding: Dp get() = grid3
    val bottomPadding: Dp get() = grid3
    val horizontalSpacing: Dp get() = grid2
    val verticalSpacing: Dp get() = grid1
    val iconButtonSize: Dp get() = grid6
    val badgeSize: Dp get() = grid1_5
    /**
     * Not a constructor value: it is 13 times grid1, so with grid1 at 8.dp it gives 104.dp.
     */
    val grid13: Dp get() = grid1 * 13
    val spaceSmall: Dp get() = grid1
    val spaceMedium: Dp get() = grid2
    val spaceLarge: Dp get() = grid3
    val spaceExtraLarge: Dp get() = grid4
    val screenPadding: Dp get() = grid3
    val itemSpacing: Dp get() = grid2
    val contentPadding: Dp get() = grid2
    val contentSpacing: Dp get() = grid0_5
    val iconSize: Dp get() = grid5
    val buttonSize: Dp get() = grid5
    /**
     * The only alias that reads an elevation rather than a grid step.
     */
    val buttonElevation: Dp get() = elevation1
    val large: Dp get() = grid2
    val medium: Dp get() = grid1_5
    val small: Dp get() = grid1
    val extraSmall: Dp get() = grid0_25
    val spacing: Dp get() = grid1
    val cornerRadius: Dp get() = grid1
    val componentHeight: Dp get() = grid6
    val spacingSmall: Dp get() = grid1
    val spacingMedium: Dp get() = grid2
    val spacingLarge: Dp get() = grid3
    val x2: Dp get() = grid2
    val extraLarge: Dp get() = grid4
    val gridHalf: Dp get() = grid0_5
    val spacingTiny: Dp get() = grid0_5
    val iconSpacing: Dp get() = grid2
    val textSpacing: Dp get() = grid1
    val x1: Dp get() = grid1
    val x3: Dp get() = grid3
    val md: Dp get() = grid2
    val lg: Dp get() = grid3
    val line100: Dp get() = grid0_25
    val edgePadding: Dp get() = grid2
    val loaderSize: Dp get() = grid6
    val thumbnailSize: Dp get() = grid8
    val spacingXSmall: Dp get() = grid0_5
    val sm: Dp get() = grid1
    /**
     * Aliases can share a grid step: topMost and thumbnailSize both read grid8, 64dp by default.
     */
    val topMost: Dp get() = grid8

    companion object {
        /** The dimensions provided where the caller is composed. */
        val current: JungleDimensions
            /**
             * Throws IllegalStateException when no value is provided above the caller, since the
             * local's default factory calls error.
             */
            @Composable @ReadOnlyComposable get() = LocalJungleDimensions.current
    }
}
