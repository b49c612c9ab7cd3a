// Stand-in for the R8-renamed helper class androidx.activity.p: Compose Color factories.
package androidx.activity

import androidx.compose.ui.graphics.Color

object p {
    /** Color from a 32-bit ARGB value held in a Long. */
    fun k(argb: Long): Color = Color(argb)

    /** Color from a 32-bit ARGB value held in an Int. */
    fun j(argb: Int): Color = Color(argb)
}
