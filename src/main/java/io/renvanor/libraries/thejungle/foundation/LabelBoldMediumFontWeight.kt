/*
 * Holds a bold and a medium Compose text style as one value.
 */
package io.renvanor.libraries.thejungle.foundation

import androidx.compose.ui.text.TextStyle

data class LabelBoldMediumFontWeight(
    val bold: TextStyle,
    val medium: TextStyle
)
