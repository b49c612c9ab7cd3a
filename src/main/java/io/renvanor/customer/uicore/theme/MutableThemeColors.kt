package io.renvanor.customer.uicore.theme

import androidx.compose.runtime.mutableStateOf
import androidx.compose.ui.graphics.Color

/**
 * A mutable class with each color values wrapped into a [MutableState] value.
 */
class MutableThemeColors(
    primary: Color,
    primaryVariant: Color,
    secondary: Color,
    secondaryVariant: Color,
    background: Color,
    surface: Color,
    error: Color,
    onPrimary: Color,
    onSecondary: Color,
    onBackground: Color,
    onSurface: Color,
    onError: Color,
    border: Color,
    divider: Color,
    disabled: Color,
    placeholder: Color,
    shimmer: Color
) {
    /**
     * Each getter reads the state's current value, so a composable calling it recomposes when that
     * color is reassigned.
     */
    fun getPrimary() = primary.value

    fun getPrimaryVariant() = primaryVariant.value

    fun getSecondary() = secondary.value

    fun getSecondaryVariant() = secondaryVariant.value

    fun getBackground() = background.value

    fun getSurface() = surface.value

    fun getError() = error.value

    fun getOnPrimary() = onPrimary.value

    fun getOnBackground() = onBackground.value

    fun getOnSurface() = onSurface.value

    fun getDivider() = divider.value

    fun getDisabled() = disabled.value

    fun getPlaceholder() = placeholder.value

    @JvmField val primary = mutableStateOf(primary)
    @JvmField val primaryVariant = mutableStateOf(primaryVariant)
    @JvmField val secondary = mutableStateOf(secondary)
    @JvmField val secondaryVariant = mutableStateOf(secondaryVariant)
    @JvmField val background = mutableStateOf(background)
    @JvmField val surface = mutableStateOf(surface)
    @JvmField val error = mutableStateOf(error)
    @JvmField val onPrimary = mutableStateOf(onPrimary)
    @JvmField val onSecondary = mutableStateOf(onSecondary)
    @JvmField val onBackground = mutableStateOf(onBackground)
    @JvmField val onSurface = mutableStateOf(onSurface)
    @JvmField val onError = mutableStateOf(onError)
    @JvmField val border = mutableStateOf(border)
    @JvmField val divider = mutableStateOf(divider)
    @JvmField val disabled = mutableStateOf(disabled)
    @JvmField val placeholder = mutableStateOf(placeholder)
    @JvmField val shimmer = mutableStateOf(shimmer)
}
