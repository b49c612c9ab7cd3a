package io.renvanor.libraries.thejungle.foundation

import androidx.compose.ui.text.TextStyle

/**
 * Heading text styles, from the extra large size down to the extra small one.
 *
 * @param extraLarge The extra large sized text style.
 * @param large The large sized text style.
 * @param medium The medium sized text style.
 * @param small The small sized text style.
 * @param extraSmall The extra small sized text style.
 */
data class Heading(
    val extraLarge: TextStyle,
    val large: TextStyle,
    val medium: TextStyle,
    val small: TextStyle,
    val extraSmall: TextStyle
)
