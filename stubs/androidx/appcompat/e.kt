// Stand-in for the R8-renamed helper class androidx.appcompat.e: a Compose state holding a Color.
package androidx.appcompat

import androidx.compose.runtime.MutableState
import androidx.compose.runtime.mutableStateOf
import androidx.compose.ui.graphics.Color

object e {
    /** Observable state holding the ARGB colour [argb]. */
    fun g(argb: Long): MutableState<Color> = mutableStateOf(Color(argb))
}
