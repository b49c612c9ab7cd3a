/*
 * Builds the app theme inside JungleTheme. A fixed default palette is copied into a remembered,
 * state-backed MutableThemeColors and provided through LocalColors. That same palette is also
 * mapped into a Material dark Colors set for MaterialTheme. AppTheme.colors reads back whichever
 * palette is provided. Reads made outside GBLRestaurantTheme fall back to defaultColors.
 */
package io.renvanor.customer.uicore.theme

import androidx.compose.material.MaterialTheme
import androidx.compose.material.darkColors
import androidx.compose.runtime.Composable
import androidx.compose.runtime.CompositionLocalProvider
import androidx.compose.runtime.remember
import androidx.compose.runtime.staticCompositionLocalOf
import io.renvanor.libraries.thejungle.foundation.JungleTheme

/**
 * This single instance serves both as the default of LocalColors and as the input to
 * ProvideColors. ProvideColors copies it instead of mutating it.
 */
private val defaultColors = MutableThemeColors(
    primary = ThemeColors.PrimaryVariant,
    primaryVariant = ThemeColors.Secondary,
    secondary = ThemeColors.Background,
    secondaryVariant = ThemeColors.Surface,
    background = ThemeColors.SecondaryVariant,
    surface = ThemeColors.OnPrimary,
    error = ThemeColors.Border,
    onPrimary = ThemeColors.Error,
    onSecondary = ThemeColors.OnSurface,
    onBackground = ThemeColors.OnError,
    onSurface = ThemeColors.Disabled,
    onError = ThemeColors.Divider,
    border = ThemeColors.Placeholder,
    divider = ThemeColors.OnPrimary,
    disabled = ThemeColors.PrimaryVariant,
    placeholder = ThemeColors.PrimaryVariant,
    shimmer = ThemeColors.Disabled
)

/**
 * The default lets reads outside GBLRestaurantTheme still get defaultColors. Being static, providing a
 * different instance recomposes the whole subtree.
 */
internal val LocalColors = staticCompositionLocalOf { defaultColors }

@Composable
fun GBLRestaurantTheme(content: @Composable () -> Unit) {
    JungleTheme {
        ProvideColors(defaultColors) {
            // This read happens inside ProvideColors, so it returns the remembered copy rather
            // than defaultColors itself.
            val colors = LocalColors.current
            // Material slots do not line up by name with palette fields. For example, Material
            // error takes colors.onPrimary, and onPrimary and onSecondary both take divider.
            // Material colors not passed here keep darkColors defaults.
            MaterialTheme(
                colors = darkColors(
                    primary = colors.primary,
                    primaryVariant = colors.primaryVariant,
                    secondary = colors.secondary,
                    secondaryVariant = colors.secondaryVariant,
                    background = colors.background,
                    surface = colors.surface,
                    error = colors.onPrimary,
                    onPrimary = colors.divider,
                    onSecondary = colors.divider,
                    onBackground = colors.placeholder,
                    onSurface = colors.disabled
                ),
                shapes = AppShapes.materialShapes,
                content = content
            )
        }
    }
}

@Composable
private fun ProvideColors(colors: MutableThemeColors, content: @Composable () -> Unit) {
    // remember keeps one palette object across recompositions. LocalColors therefore keeps
    // providing the same instance, and the static local does not invalidate the whole subtree.
    val colorPalette = remember {
        // Explicitly creating a new object here so we don't mutate the initial [colors] provided, and overwrite the values in it.
        MutableThemeColors(
            primary = colors.primary,
            primaryVariant = colors.primaryVariant,
            secondary = colors.secondary,
            secondaryVariant = colors.secondaryVariant,
            background = colors.background,
            surface = colors.surface,
            error = colors.error,
            onPrimary = colors.onPrimary,
            onSecondary = colors.onSecondary,
            onBackground = colors.onBackground,
            onSurface = colors.onSurface,
            onError = colors.onError,
            border = colors.border,
            divider = colors.divider,
            disabled = colors.disabled,
            placeholder = colors.placeholder,
            shimmer = colors.shimmer
        )
    }.apply {
        // Reassigning every field on each recomposition pushes changes in colors into the
        // remembered object. Only readers of a field whose value actually changed recompose,
        // because mutableStateOf compares values structurally by default.
        primary = colors.primary
        primaryVariant = colors.primaryVariant
        secondary = colors.secondary
        secondaryVariant = colors.secondaryVariant
        background = colors.background
        surface = colors.surface
        error = colors.error
        onPrimary = colors.onPrimary
        onSecondary = colors.onSecondary
        onBackground = colors.onBackground
        onSurface = colors.onSurface
        onError = colors.onError
        border = colors.border
        divider = colors.divider
        disabled = colors.disabled
        placeholder = colors.placeholder
        shimmer = colors.shimmer
    }
    CompositionLocalProvider(
        LocalColors provides colorPalette,
        content = content
    )
}

/**
 * Reads the app theme values that GBLRestaurantTheme provides.
 */
object AppTheme {

    /**
     * The fully qualified name is needed because this property shadows the top-level LocalColors
     * it returns.
     */
    val LocalColors get() = io.renvanor.customer.uicore.theme.LocalColors

    val colors: MutableThemeColors
        @Composable
        get() = LocalColors.current
}
