package io.renvanor.libraries.thejungle.foundation

import androidx.compose.ui.text.TextStyle

/**
 * Display text styles, from the extra extra large size down to the extra extra small one.
 *
 * @param extraExtraLarge The extra extra large sized text style.
 * @param extraLarge The extra large sized text style.
 * @param large The large sized text style.
 * @param medium The medium sized text style.
 * @param small The small sized text style.
 * @param extraSmall The extra small sized text style.
 * @param extraExtraSmall The extra extra small sized text style.
 */
data class Display(
                val extraExtraLarge: TextStyle,
                val extraLarge: TextStyle,
                val large: TextStyle,
                val medium: TextStyle,
                val small: TextStyle,
                val extraSmall: TextStyle,
                val extraExtraSmall: TextStyle
)
