/*
 * Holds bold, medium and regular Compose text styles as one value.
 */
package io.renvanor.libraries.thejungle.foundation

import androidx.compose.ui.text.TextStyle

data class LabelBoldMediumRegularFontWeight(
    val bold: TextStyle,
    val medium: TextStyle,
    val regular: TextStyle
)
