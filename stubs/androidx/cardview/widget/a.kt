// Stand-in for the R8-merged helper androidx.cardview.widget.a: the loading placeholder drawn in
// place of a cart button while its state loads, and `n`, the project's highlight lookup: the start
// and end of the first occurrence of a part in a text, or null when it does not occur.
package androidx.cardview.widget

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.shape.CircleShape
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.unit.dp

object a {
    fun n(text: String, part: String): Pair<Int, Int>? =
        text.indexOf(part).takeIf { part.isNotEmpty() && it >= 0 }?.let { it to it + part.length }

    @Composable
    fun b(modifier: Modifier) {
        Box(modifier.height(40.dp).background(Color(0xFFE3E3E3), CircleShape))
    }
}
