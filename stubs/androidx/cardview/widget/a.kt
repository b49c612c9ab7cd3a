// Stand-in for the R8-merged helper androidx.cardview.widget.a: the loading placeholder drawn in
// place of a cart button while its state loads.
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
    @Composable
    fun b(modifier: Modifier) {
        Box(modifier.height(40.dp).background(Color(0xFFE3E3E3), CircleShape))
    }
}
