package io.renvanor.libraries.thejungle.foundation

import androidx.compose.runtime.Composable
import androidx.compose.runtime.ReadOnlyComposable
import androidx.compose.runtime.staticCompositionLocalOf
import androidx.compose.ui.unit.dp

/**
 * CompositionLocal used to pass down the [JungleDimensions] through the UI.
 */
internal object JungleDimensionsProvider {
    /**
     * This default lambda only throws IllegalStateException, so DefaultJungleDimensions is not
     * used as a fallback here.
     */
    val LocalJungleDimensions = staticCompositionLocalOf<JungleDimensions> {
        error("No JungleDimensions provided")
    }

    /**
     * The dimensions provided where the caller is composed; the screens read them as current and
     * as dimensions.
     */
    val current: JungleDimensions
        @Composable @ReadOnlyComposable get() = LocalJungleDimensions.current

    val dimensions: JungleDimensions
        @Composable @ReadOnlyComposable get() = LocalJungleDimensions.current
}

/**
 * The same CompositionLocal, as the theme provides it and the UI kit reads it.
 */
val LocalJungleDimensions = JungleDimensionsProvider.LocalJungleDimensions

/** The same CompositionLocal, under the name the screens import it by. */
val LocalDimensions = JungleDimensionsProvider.LocalJungleDimensions

/**
 * grid_N is N × 8dp, e.g. grid2_5 = 2.5 × 8 = 20dp.
 */
internal val DefaultJungleDimensions = JungleDimensions(
    grid0_25 = 2.dp,
    grid0_5 = 4.dp,
    grid1 = 8.dp,
    grid1_5 = 12.dp,
    grid2 = 16.dp,
    grid2_5 = 20.dp,
    grid3 = 24.dp,
    grid3_5 = 28.dp,
    grid4 = 32.dp,
    grid4_5 = 36.dp,
    grid5 = 40.dp,
    grid5_5 = 44.dp,
    grid6 = 48.dp,
    grid6_5 = 52.dp,
    grid7 = 56.dp,
    grid7_5 = 60.dp,
    grid8 = 64.dp,
    elevation1 = 4.dp,
    elevation2 = 8.dp
)
