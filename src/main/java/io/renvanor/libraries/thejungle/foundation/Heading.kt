package io.renvanor.libraries.thejungle.foundation

import androidx.compose.ui.text.TextStyle

/**
 * Heading text styles, from the extra large size down to the extra small one.
 *
 * @param xl The extra large sized text style.
 * @param l The large sized text style.
 * @param m The medium sized text style.
 * @param s The small sized text style.
 * @param xs The extra small sized text style.
 */
data class Heading(
    val xl: TextStyle,
    val l: TextStyle,
    val m: TextStyle,
    val s: TextStyle,
    val xs: TextStyle
)
