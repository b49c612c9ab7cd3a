// Stand-in for the R8-renamed Compose size-modifier helpers (androidx.compose.foundation.layout.u1).
package androidx.compose.foundation.layout

import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.Dp
import androidx.compose.ui.unit.dp

object u1 {
    /** Modifier.fillMaxWidth. */
    fun i(modifier: Modifier): Modifier = modifier.fillMaxWidth()

    /** Modifier.size. */
    fun m(modifier: Modifier, size: Dp): Modifier = modifier.size(size)

    /** Modifier.size, with the size in dp as R8 unboxes a Dp. */
    fun m(modifier: Modifier, size: Float): Modifier = modifier.size(size.dp)
}
