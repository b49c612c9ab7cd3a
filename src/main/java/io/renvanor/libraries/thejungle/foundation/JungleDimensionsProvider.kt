package io.renvanor.libraries.thejungle.foundation

import androidx.compose.runtime.h0
import androidx.compose.ui.unit.dp

/**
 * CompositionLocal used to pass down the [JungleDimensions] through the UI.
 */
internal object JungleDimensionsProvider {
    /**
     * This default lambda only throws IllegalStateException, so DefaultJungleDimensions is not
     * used as a fallback here.
     */
    val LocalJungleDimensions = h0.b {
        error("No JungleDimensions provided")
    }

    /**
     * grid_N is N × 8dp, e.g. grid_2_5 = 2.5 × 8 = 20dp.
     */
    internal val DefaultJungleDimensions = JungleDimensions(
        grid_0_25 = 2.dp,
        grid_0_5 = 4.dp,
        grid_1 = 8.dp,
        grid_1_5 = 12.dp,
        grid_2 = 16.dp,
        grid_2_5 = 20.dp,
        grid_3 = 24.dp,
        grid_3_5 = 28.dp,
        grid_4 = 32.dp,
        grid_4_5 = 36.dp,
        grid_5 = 40.dp,
        grid_5_5 = 44.dp,
        grid_6 = 48.dp,
        grid_6_5 = 52.dp,
        grid_7 = 56.dp,
        grid_7_5 = 60.dp,
        grid_8 = 64.dp,
        elevation_1 = 4.dp,
        elevation_2 = 8.dp
    )
}
