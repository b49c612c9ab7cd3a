/*
 * Draws a full-width horizontal line: a Spacer whose height is half the grid0_25 dimension and
 * whose background is the given color.
 */
package io.renvanor.customer.uicore.component

import io.renvanor.libraries.thejungle.foundation.LocalJungleDimensions
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.background
import androidx.compose.runtime.Composable
import androidx.compose.runtime.currentComposer
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color

@Composable
fun Divider(color: Color) {
  // The value comes from the nearest provided LocalJungleDimensions; for example, a grid0_25 of
  // 2.dp gives 1.dp.
  val thickness = LocalJungleDimensions.current.grid0_25 / 2
  Spacer(
    Modifier
      .fillMaxWidth(1f)
      .height(thickness)
      .background(color)
  )
}
