package io.renvanor.libraries.thejungle.foundation

import androidx.compose.ui.text.x

/**
 * Like LabelBoldMediumFontWeight, but with a third regular weight.
 */
data class LabelBoldMediumRegularFontWeight(
    val bold: x,
    val medium: x,
    val regular: x
)
