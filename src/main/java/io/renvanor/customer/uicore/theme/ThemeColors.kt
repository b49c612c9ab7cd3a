/*
 * Fixed color constants that defaultColors in AppTheme draws on. The theme assigns them to palette
 * roles by its own mapping, not by matching names.
 */
package io.renvanor.customer.uicore.theme

import androidx.compose.ui.graphics.Color

object ThemeColors {

    val Primary = Color(0xFF1877F2)
    val PrimaryVariant = Color(0xFF000000)
    val OnPrimary = Color(0xFFFFFFFF)

    val Secondary = Color(0xFF4C4C4C)
    val SecondaryVariant = Color(0xFFF8F8F8)

    val Background = Color(0xFF4346DE)
    val Surface = Color(0xFFECECFC)
    val Error = Color(0xFFFF2C2C)
    /**
     * OnError and Placeholder alias other constants, so they always equal Error and Divider.
     */
    val OnError = Error
    val OnSurface = Color(0xFFFFEEED)

    val OnBackground = Color(0xFFC8FF4E)
    val Border = Color(0xFF18A469)
    val Disabled = Color(0xFFC8C8C8)
    val Divider = Color(0xFFE3E3E3)
    val Placeholder = Divider
}
