package io.renvanor.customer.uicore.component

import androidx.compose.ui.graphics.Color

/** Container and content colours of a banner or button. */
data class ButtonColors(
    val containerColor: Color,
    val contentColor: Color
)

/** The colours a banner variant draws with: its [colors], icon and text tints and border. */
data class ButtonThemeColors(
    val colors: ButtonColors,
    val iconTint: Color,
    val textTint: Color,
    val borderColor: Color
)
