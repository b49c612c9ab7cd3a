// Stand-in for the R8-renamed Compose inset helper androidx.activity.e: `r` pads a modifier by the
// status bar insets, handing on to the real foundation-layout modifier.
package androidx.activity

import androidx.compose.foundation.layout.statusBarsPadding
import androidx.compose.ui.Modifier

object e {
    fun r(modifier: Modifier): Modifier = modifier.statusBarsPadding()
}
