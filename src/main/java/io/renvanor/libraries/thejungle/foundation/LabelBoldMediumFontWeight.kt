package io.renvanor.libraries.thejungle.foundation

import androidx.compose.ui.text.x

/**
 * Data class, so two instances with equal bold and medium compare equal.
 */
data class LabelBoldMediumFontWeight(
    val bold: x,
    val medium: x
)
