// Stand-in for the R8-renamed Compose RoundedCornerShape factories (androidx.compose.foundation.shape.g).
package androidx.compose.foundation.shape

import androidx.compose.ui.unit.dp

object g {
    /** A shape with the same corner radius, in dp, on all four corners. */
    fun a(size: Int): RoundedCornerShape = RoundedCornerShape(size.dp)
}
