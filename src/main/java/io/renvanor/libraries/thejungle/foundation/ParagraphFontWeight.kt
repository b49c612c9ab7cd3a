/*
 * Pairs a medium and a regular Compose text style as one value.
 */
package io.renvanor.libraries.thejungle.foundation

import androidx.compose.ui.text.TextStyle

data class ParagraphFontWeight(
    val medium: TextStyle,
    val regular: TextStyle,
)
