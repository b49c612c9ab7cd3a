package io.renvanor.libraries.thejungle.foundation

import androidx.compose.ui.text.TextStyle

/**
 * Display text styles, from the extra extra large size down to the extra extra small one.
 *
 * @param xxl The extra extra large sized text style.
 * @param xl The extra large sized text style.
 * @param l The large sized text style.
 * @param m The medium sized text style.
 * @param s The small sized text style.
 * @param xs The extra small sized text style.
 * @param xxs The extra extra small sized text style.
 */
data class Display(
                val xxl: TextStyle,
                val xl: TextStyle,
                val l: TextStyle,
                val m: TextStyle,
                val s: TextStyle,
                val xs: TextStyle,
                val xxs: TextStyle
)
