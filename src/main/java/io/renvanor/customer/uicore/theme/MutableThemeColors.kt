package io.renvanor.customer.uicore.theme

import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.setValue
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
     * Each getter reads the state's current value, so a composable reading it recomposes when that
     * color is reassigned.
     */
    var primary by mutableStateOf(primary)
    var primaryVariant by mutableStateOf(primaryVariant)
    var secondary by mutableStateOf(secondary)
    var secondaryVariant by mutableStateOf(secondaryVariant)
    var background by mutableStateOf(background)
    var surface by mutableStateOf(surface)
    var error by mutableStateOf(error)
    var onPrimary by mutableStateOf(onPrimary)
    var onSecondary by mutableStateOf(onSecondary)
    var onBackground by mutableStateOf(onBackground)
    var onSurface by mutableStateOf(onSurface)
    var onError by mutableStateOf(onError)
    var border by mutableStateOf(border)
    var divider by mutableStateOf(divider)
    var disabled by mutableStateOf(disabled)
    var placeholder by mutableStateOf(placeholder)
    var shimmer by mutableStateOf(shimmer)
}
