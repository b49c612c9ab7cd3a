// Stand-in for the R8-renamed Compose size-modifier helpers (androidx.compose.foundation.layout.u1).
package androidx.compose.foundation.layout

import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.Dp

object u1 {
    /** Modifier.fillMaxWidth. */
    fun i(modifier: Modifier): Modifier = modifier.fillMaxWidth()

    /** Modifier.size. */
    fun m(modifier: Modifier, size: Dp): Modifier = modifier.size(size)
}
