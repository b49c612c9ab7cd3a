/*
 * Pairs a button's background color with the color of its content.
 */
package io.renvanor.customer.uicore.component

import androidx.compose.ui.graphics.Color

data class ColorsButton(
    val backgroundColor: Color,
    val contentColor: Color
)
