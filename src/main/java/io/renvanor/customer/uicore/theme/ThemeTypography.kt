package io.renvanor.customer.uicore.theme

import androidx.compose.material.Typography
import androidx.compose.runtime.Composable
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.text.font.Font
import androidx.compose.ui.text.font.FontFamily
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.font.toFontFamily
import com.dravirel.getgoodys.R
import io.renvanor.libraries.thejungle.foundation.LocalJungleTypography

/**
 * Only these three weights are bundled; other requested weights resolve to the nearest loaded
 * face.
 */
val gilroyFontFamily: FontFamily = FontFamily(
    listOf(
        Font(R.font.gilroy_regular, weight = FontWeight.Normal),
        Font(R.font.gilroy_bold, weight = FontWeight.Bold),
        Font(R.font.gilroy_semibold, weight = FontWeight.SemiBold),
    )
)

/**
 * Holds a single bold face, so every weight renders bold.
 */
val brandFontFamily: FontFamily = Font(R.font.renvanor_bold, weight = FontWeight.Bold).toFontFamily()

/**
 * Reads the current LocalJungleTypography, so it is usable only during composition and follows the
 * provided typography.
 */
val Typography.headlineLarge: TextStyle
    @Composable
    get() = LocalJungleTypography.current.display.large

/**
 * Maps to label.m.medium, not a headline style.
 */
val Typography.headlineMedium: TextStyle
    @Composable
    get() = LocalJungleTypography.current.label.m.medium

val Typography.headlineSmall: TextStyle
    @Composable
    get() = LocalJungleTypography.current.label.s.regular

val Typography.bodyLarge: TextStyle
    @Composable
    get() = LocalJungleTypography.current.paragraph.large.regular

val Typography.bodyMedium: TextStyle
    @Composable
    get() = LocalJungleTypography.current.display.extraSmall

val Typography.labelLarge: TextStyle
    @Composable
    get() = LocalJungleTypography.current.paragraph.large.medium

/** [bodyMedium] as the add-card card face calls it. */
@Composable
fun Typography.bodyMedium(): TextStyle = bodyMedium

/** [labelLarge] as the thank-you screen calls it. */
@Composable
fun Typography.labelLarge(): TextStyle = labelLarge

/** Material's typography under the name the add-card card face reads it by (Material keeps its own internal). */
object LocalTypography {
    val current: Typography
        @Composable
        get() = androidx.compose.material.MaterialTheme.typography
}
