/*
 * Groups a component's button colors with its border, title and background colors.
 */
package io.renvanor.customer.uicore.component

import androidx.compose.ui.graphics.Color

data class Colors(
    val buttonColors: ColorsButton,
    val borderColor: Color,
    val titleColor: Color,
    val backgroundColor: Color,
)
