package io.renvanor.libraries.thejungle.foundation

import androidx.compose.ui.unit.Dp

/**
 * Grid spacing and elevation values.
 */
data class JungleDimensions(
    val grid_0_25: Dp,
    val grid_0_5: Dp,
    val grid_1: Dp,
    val grid_1_5: Dp,
    val grid_2: Dp,
    val grid_2_5: Dp,
    val grid_3: Dp,
    val grid_3_5: Dp,
    val grid_4: Dp,
    val grid_4_5: Dp,
    val grid_5: Dp,
    val grid_5_5: Dp,
    val grid_6: Dp,
    val grid_6_5: Dp,
    val grid_7: Dp,
    val grid_7_5: Dp,
    val grid_8: Dp,
    val elevation_1: Dp,
    val elevation_2: Dp,
)
