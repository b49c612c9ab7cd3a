package io.renvanor.customer.uicore.theme

import androidx.compose.material.MaterialTheme
import androidx.compose.material.darkColors
import androidx.compose.runtime.Composable
import androidx.compose.runtime.CompositionLocalProvider
import androidx.compose.runtime.remember
import androidx.compose.runtime.staticCompositionLocalOf
import io.renvanor.libraries.thejungle.foundation.JungleTheme

/**
 * Slots are filled from ThemeColors by value, not by matching name, e.g. primary takes
 * PrimaryVariant.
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
 * The default lets reads outside ThemedContent still get defaultColors. Being static, providing a
 * different instance recomposes the whole subtree.
 */
internal val LocalColors = staticCompositionLocalOf { defaultColors }

@Composable
internal fun ThemedContent(content: @Composable () -> Unit) {
    JungleTheme {
        // ProvideColors wraps the read below, so colors is the remembered copy rather than
        // defaultColors.
        ProvideColors(defaultColors) {
            val colors = LocalColors.current
            // Material slots come from palette getters, not matching names: error takes
            // getOnPrimary, and onPrimary and onSecondary both take getDivider.
            MaterialTheme(
                colors = darkColors(
                    primary = colors.getPrimary(),
                    primaryVariant = colors.getPrimaryVariant(),
                    secondary = colors.getSecondary(),
                    secondaryVariant = colors.getSecondaryVariant(),
                    background = colors.getBackground(),
                    surface = colors.getSurface(),
                    error = colors.getOnPrimary(),
                    onPrimary = colors.getDivider(),
                    onSecondary = colors.getDivider(),
                    onBackground = colors.getPlaceholder(),
                    onSurface = colors.getDisabled()
                ),
                shapes = AppShapes.materialShapes,
                content = content
            )
        }
    }
}

@Composable
private fun ProvideColors(colors: MutableThemeColors, content: @Composable () -> Unit) {
    // The copy is built once. On later recompositions apply writes the current values into the
    // same states, so only readers of a changed color recompose.
    val colorPalette = remember {
        // Explicitly creating a new object here so we don't mutate the initial [colors] provided, and overwrite the values in it.
        MutableThemeColors(
            primary = colors.getPrimary(),
            primaryVariant = colors.getPrimaryVariant(),
            secondary = colors.getSecondary(),
            secondaryVariant = colors.getSecondaryVariant(),
            background = colors.getBackground(),
            surface = colors.getSurface(),
            error = colors.getError(),
            onPrimary = colors.getOnPrimary(),
            onSecondary = colors.onSecondary.value,
            onBackground = colors.getOnBackground(),
            onSurface = colors.getOnSurface(),
            onError = colors.onError.value,
            border = colors.border.value,
            divider = colors.getDivider(),
            disabled = colors.getDisabled(),
            placeholder = colors.getPlaceholder(),
            shimmer = colors.shimmer.value
        )
    }.apply {
        primary.value = colors.getPrimary()
        primaryVariant.value = colors.getPrimaryVariant()
        secondary.value = colors.getSecondary()
        secondaryVariant.value = colors.getSecondaryVariant()
        background.value = colors.getBackground()
        surface.value = colors.getSurface()
        error.value = colors.getError()
        onPrimary.value = colors.getOnPrimary()
        onSecondary.value = colors.onSecondary.value
        onBackground.value = colors.getOnBackground()
        onSurface.value = colors.getOnSurface()
        onError.value = colors.onError.value
        border.value = colors.border.value
        divider.value = colors.getDivider()
        disabled.value = colors.getDisabled()
        placeholder.value = colors.getPlaceholder()
        shimmer.value = colors.shimmer.value
    }
    // The same remembered instance is provided every time, so the static local never invalidates
    // the whole subtree.
    CompositionLocalProvider(
        LocalColors provides colorPalette,
        content = content
    )
}
