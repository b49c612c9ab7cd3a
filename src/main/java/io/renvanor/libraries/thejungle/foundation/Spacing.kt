package io.renvanor.libraries.thejungle.foundation

import androidx.compose.runtime.staticCompositionLocalOf
import androidx.compose.ui.unit.Dp
import androidx.compose.ui.unit.dp

/**
 * Named spacings on the 8dp grid (tiny = grid0_25, extraSmall = grid0_5, small = grid1,
 * medium = grid2, large = grid3, extraLarge = grid4).
 */
data class Spacing(
    val small: Dp,
    val medium: Dp,
    val large: Dp,
    val extraLarge: Dp,
    val extraSmall: Dp = 4.dp,
    val tiny: Dp = 2.dp
) {
    // Grid steps as the address list reads them: s_N is N × 8dp.
    val s_2: Dp get() = 16.dp
    val s_4: Dp get() = 32.dp
    val s_8: Dp get() = 64.dp
}

/** The screens read the spacings from here; no theme overrides them. */
val LocalSpacing = staticCompositionLocalOf { Spacing(8.dp, 16.dp, 24.dp, 32.dp) }
