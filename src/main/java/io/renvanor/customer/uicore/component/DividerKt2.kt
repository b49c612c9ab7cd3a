package io.renvanor.customer.uicore.component

import androidx.compose.runtime.Composable
import androidx.compose.runtime.currentComposer
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color

@Composable
fun Divider(color: Color) {
  // Thickness is read from the current composition rather than passed in. Only the color varies
  // per call.
  val thickness = androidx.appcompat.c.v(androidx.appcompat.d.B(currentComposer), currentComposer).d()
  androidx.compose.foundation.layout.k.a(
    com.google.android.gms.common.wrappers.a.r(
      androidx.compose.foundation.layout.u1.j(
        androidx.compose.foundation.layout.u1.h(Modifier, 1f),
        thickness,
      ),
      color,
    ),
    currentComposer,
    0,
  )
}
