package io.renvanor.libraries.thejungle.foundation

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
    val buttonElevation: Dp get() = elevation1
    val large: Dp get() = grid2
    val medium: Dp get() = grid1_5
    val small: Dp get() = grid1
    val extraSmall: Dp get() = grid0_25
    val spacing: Dp get() = grid1
    val cornerRadius: Dp get() = grid1
    val componentHeight: Dp get() = grid6
}
