/*
 * Five label sizes; the three larger offer bold and medium, and the two smaller also offer
 * regular.
 */
package io.renvanor.libraries.thejungle.foundation

import androidx.compose.runtime.Immutable

@Immutable
data class Label(
    val xl: LabelBoldMediumFontWeight,
    val l: LabelBoldMediumFontWeight,
    val m: LabelBoldMediumFontWeight,
    val s: LabelBoldMediumRegularFontWeight,
    val xs: LabelBoldMediumRegularFontWeight
)
